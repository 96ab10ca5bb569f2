package com.evrotia.goscreenlock.theme.elegant.getjar.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.provider.CallLog;

import com.evrotia.goscreenlock.theme.elegant.getjar.view.BackgroundActivity;

import java.io.File;

/**
 * The theme's side of its talk with the host app that shows it: the screen's size, and requests
 * to the host to unlock and then start an app.
 */
public final class ScreenMetrics {
	/**
	 * The host unlocks on this broadcast, then starts the Intent in EXTRA_INTENT if there is one.
	 */
	public static final String ACTION_UNLOCK = "com.evrotia.goscreenlock.action.unlock";
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_INTENT = "intent";

	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Asks the host to unlock and then start intent, which may be null.
	 */
	public static void launch(Context context, String type, Intent intent) {
		Intent request = new Intent(ACTION_UNLOCK);
		request.putExtra(EXTRA_TYPE, type);
		if (intent != null) {
			request.putExtra(EXTRA_INTENT, intent);
		}
		context.sendBroadcast(request);
	}

	public static void unlockScreen(Context context, String type) {
		launch(context, type, null);
	}

	/**
	 * "phone" opens the call log, "sms" the messaging app.
	 */
	public static void openApp(Context context, String app) {
		Intent intent;
		if ("phone".equals(app)) {
			intent = new Intent(Intent.ACTION_VIEW, CallLog.Calls.CONTENT_URI);
		} else {
			intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
					Intent.CATEGORY_APP_MESSAGING);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launch(context, app, intent);
	}

	public static void vibrate(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(60L);
		}
	}

	/**
	 * The theme-5 backdrop: the cropped picture at BackgroundActivity.BACKGROUND_URI where it
	 * exists, else the system wallpaper; null when neither can be had.
	 */
	public static Bitmap getWallpaper(Context context) {
		File background = new File(BackgroundActivity.BACKGROUND_URI.getPath());
		if (background.exists()) {
			return BitmapFactory.decodeFile(background.getPath());
		}
		try {
			Drawable wallpaper = WallpaperManager.getInstance(context).getDrawable();
			return wallpaper instanceof BitmapDrawable ? ((BitmapDrawable) wallpaper).getBitmap() : null;
		} catch (SecurityException refused) {
			return null;
		}
	}
}
