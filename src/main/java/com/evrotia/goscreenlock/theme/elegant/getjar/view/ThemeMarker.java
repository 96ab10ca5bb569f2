/*
 * Empty marker type; the stop relay in PagedThemeView tests for it but calls nothing.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

public abstract interface ThemeMarker {

}
