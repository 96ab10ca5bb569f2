/*
 * Reset callback that PagedThemeView.resetView relays to descendants that are not a ThemePage.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

public abstract interface PageRefreshable {

	public abstract void resetView();
	
}
