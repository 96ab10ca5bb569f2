/*
 * Release callback that PagedThemeView.releaseBitmaps relays to descendants that are not a
 * ThemePage.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

public abstract interface Recyclable {

	public abstract void recycleResources();
}
