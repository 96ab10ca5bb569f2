/*
 * Names the six broadcast actions that report a switch's state, which the switch service sends
 * with the extra STATUS.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.switcher;

/**
 * The broadcasts that carry a switch's present state (extra STATUS, 1 on, 0 off).
 */
public final class SwitchActions {
	public static final String WIFI = "elegant_switch_wifi_change";
	public static final String GPS = "elegant_switch_gps_change";
	public static final String BLUETOOTH = "elegant_switch_blue_tooth_change";
	public static final String AIRPLANE = "elegant_switch_airplane_change";
	public static final String MOBILE_DATA = "elegant_switch_gprs_change";
	public static final String RINGER = "elegant_switch_ringer_change";

	/**
	 * All six actions in one array, in the same order as the constants above.
	 */
	public static final String[] actions = { WIFI, GPS, BLUETOOTH, AIRPLANE, MOBILE_DATA, RINGER };
}
