package com.evrotia.goscreenlock.theme.elegant.getjar;

import android.content.Context;

/**
 * Keeps the chosen backdrop type (1 red, 2 purple, 3 blue, 4 green, 5 the user's own picture) in
 * the theme's SharedPreferences, and has the registered ThemeLifecycle apply it.
 */
public final class ThemeSetProvider {
	private static final String PREFS = "elegant_theme";
	private static final String KEY_THEME_TYPE = "theme_type";

	private static ThemeLifecycle lifecycle;

	public static void setTheme(Context context, int type) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putInt(KEY_THEME_TYPE, type).commit();
		if (lifecycle != null) {
			lifecycle.applyThemeBackground();
		}
	}

	public static int currentThemeType(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_THEME_TYPE, 1);
	}

	public static void register(ThemeLifecycle themeLifecycle) {
		lifecycle = themeLifecycle;
	}

	public static void unregister() {
		lifecycle = null;
	}
}
