/*
 * Stores the application context rather than the one passed in, so this static field doesn't hold
 * on to an Activity; it stays null until init runs.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.util;

import android.content.Context;

/**
 * Keeps the theme's application context.
 */
public final class ContextInitializer {
	public static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}
}
