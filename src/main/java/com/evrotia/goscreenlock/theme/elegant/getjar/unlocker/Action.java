package com.evrotia.goscreenlock.theme.elegant.getjar.unlocker;

/**
 * The apps the shortcut bar opens once the screen is unlocked.
 */
public enum Action {
	SETTINGS, ALARM, CALCULATOR, CAMERA
}
