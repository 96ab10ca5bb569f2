/*
 * Turns each Action into a system Intent and passes it to ScreenMetrics.launch. That call asks the
 * host to unlock, with the Action's name as the request type.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.unlocker;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;

import com.evrotia.goscreenlock.theme.elegant.getjar.util.ScreenMetrics;

/**
 * Opens a shortcut's app once the host has unlocked the screen.
 */
public final class UnlockerLauncher {

	public static void launch(Context context, Action action) {
		Intent intent;
		switch (action) {
			case SETTINGS:
				intent = new Intent(Settings.ACTION_SETTINGS);
				break;
			case ALARM:
				intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
				break;
			case CALCULATOR:
				// A selector Intent matches the main activity of any app in the calculator
				// category.
				intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
						Intent.CATEGORY_APP_CALCULATOR);
				break;
			// CAMERA, and any Action added later, ends up here.
			default:
				intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
				break;
		}
		// The flag is carried inside the unlock broadcast along with the Intent.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ScreenMetrics.launch(context, action.name(), intent);
	}
}
