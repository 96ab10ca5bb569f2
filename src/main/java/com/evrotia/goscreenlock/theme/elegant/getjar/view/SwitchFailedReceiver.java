/*
 * Handles the four failure broadcasts that FlashlightOpenService sends for Wi-Fi, mobile data,
 * Bluetooth and ringer. GPS and airplane mode send their state instead of a failure, so they never
 * reach this receiver. It reads and writes QuickSwitchBar's flags and icon views directly. One
 * settings Intent is shared by every failure.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;
import com.evrotia.goscreenlock.theme.elegant.getjar.util.ScreenMetrics;

/**
 * A switch the system refused to change: puts its flag and icon back to the state before the tap,
 * then asks the host to unlock and open that setting's system screen.
 */
final class SwitchFailedReceiver extends BroadcastReceiver {
	final QuickSwitchBar parent;
	final Intent settingsIntent;

	SwitchFailedReceiver(QuickSwitchBar parent, Intent intent) {
		this.parent = parent;
		this.settingsIntent = intent;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("elegant_failed_wifi_change".equals(action)) {
			// Example: a tap showed Wi-Fi as on (wifiOn true), and the change failed; wifiOn
			// becomes false and the wifi_off icon returns.
			parent.wifiOn = !parent.wifiOn;
			parent.wifiView.setImageResource(parent.wifiOn ? R.drawable.wifi_on : R.drawable.wifi_off);
			openSettings(context, "wifi", Settings.ACTION_WIFI_SETTINGS);
		} else if ("elegant_failed_apn_change".equals(action)) {
			parent.flowOn = !parent.flowOn;
			parent.flowView.setImageResource(parent.flowOn ? R.drawable.flow_on : R.drawable.flow_off);
			// A failed mobile data change opens the data roaming settings screen.
			openSettings(context, "apn", Settings.ACTION_DATA_ROAMING_SETTINGS);
		} else if ("elegant_failed_bluth_change".equals(action)) {
			parent.bluetoothOn = !parent.bluetoothOn;
			parent.bluetoothView.setImageResource(parent.bluetoothOn ? R.drawable.bluetooth_on
					: R.drawable.bluetooth_off);
			openSettings(context, "bluth", Settings.ACTION_BLUETOOTH_SETTINGS);
		} else if ("elegant_failed_ring_change".equals(action)) {
			parent.voiceOn = !parent.voiceOn;
			parent.voiceView.setImageResource(parent.voiceOn ? R.drawable.voice_on : R.drawable.voice_off);
			openSettings(context, "ring", Settings.ACTION_SOUND_SETTINGS);
		}
	}

	private void openSettings(Context context, String type, String settingsAction) {
		// The shared Intent's action is overwritten on each failure, so only the latest failure's
		// settings screen is requested.
		settingsIntent.setAction(settingsAction);
		settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The type tells the host which switch failed: "wifi", "apn", "bluth" or "ring".
		ScreenMetrics.launch(context, type, settingsIntent);
	}
}
