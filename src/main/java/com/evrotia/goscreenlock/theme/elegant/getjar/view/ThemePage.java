/*
 * Four lifecycle calls that PagedThemeView implements and relays to descendants; they take
 * precedence over the single-purpose interfaces.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

public abstract interface ThemePage {

	public abstract void resetView();
	
	public abstract void releaseBitmaps(); 
	
	public abstract void buildPages();
	
	public abstract void stopAnimations();
}
