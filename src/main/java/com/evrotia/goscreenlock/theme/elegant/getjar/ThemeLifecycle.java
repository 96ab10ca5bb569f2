package com.evrotia.goscreenlock.theme.elegant.getjar;

/**
 * The view that shows the theme's backdrop; ThemeSetProvider has it apply a newly set theme.
 */
public interface ThemeLifecycle {

	void applyThemeBackground();
}
