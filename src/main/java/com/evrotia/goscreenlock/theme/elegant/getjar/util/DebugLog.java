package com.evrotia.goscreenlock.theme.elegant.getjar.util;

import android.util.Log;

public final class DebugLog {
	private static final String DEFAULT_TAG = "ThemeDebug";

	/**
	 * tag may be null, which logs under ThemeDebug.
	 */
	public static void log(String tag, String msg) {
		Log.d(tag == null ? DEFAULT_TAG : tag, msg);
	}
}
