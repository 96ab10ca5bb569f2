package com.evrotia.goscreenlock.theme.elegant.getjar.switcher.handler;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evrotia.goscreenlock.theme.elegant.getjar.switcher.SwitchActions;

/**
 * The switch service (named for the flashlight, but it serves all six switches). While it runs it
 * answers QuickSwitchBar's switch codes: 0 reports every switch's state; 1 Wi-Fi, 2 mobile data,
 * 3 ringer, 4 Bluetooth, 7 GPS and 8 airplane mode flip that setting and report the state read
 * back, or its failure.
 */
public final class FlashlightOpenService extends Service {
	private static final String ACTION_SWITCH = "com.evrotia.goscreenlock.theme.elegant.getjar.switch";

	private BroadcastReceiver switchReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		switchReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				onSwitch(intent.getIntExtra("switch_state", -1));
			}
		};
		registerReceiver(switchReceiver, new IntentFilter(ACTION_SWITCH));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(switchReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void onSwitch(int code) {
		switch (code) {
			case 0:
				sendState(SwitchActions.WIFI, isWifiOn());
				sendState(SwitchActions.MOBILE_DATA, isDataOn());
				sendState(SwitchActions.RINGER, isRingerOn());
				sendState(SwitchActions.BLUETOOTH, isBluetoothOn());
				sendState(SwitchActions.GPS, isGpsOn());
				sendState(SwitchActions.AIRPLANE, isAirplaneOn());
				break;
			case 1:
				toggleWifi();
				break;
			case 2:
				toggleData();
				break;
			case 3:
				toggleRinger();
				break;
			case 4:
				toggleBluetooth();
				break;
			case 7:
				toggleGps();
				break;
			case 8:
				toggleAirplane();
				break;
		}
	}

	/**
	 * Sends a switch's state the way SwitchStateReceiver reads it (STATUS 1 on, 0 off).
	 */
	private void sendState(String action, boolean on) {
		Intent intent = new Intent(action);
		intent.putExtra("STATUS", on ? 1 : 0);
		sendBroadcast(intent);
	}

	private WifiManager wifi() {
		return (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Enabling counts as on, since the change takes a while to finish.
	 */
	private boolean isWifiOn() {
		int state = wifi().getWifiState();
		return state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_ENABLING;
	}

	private void toggleWifi() {
		try {
			if (wifi().setWifiEnabled(!isWifiOn())) {
				sendState(SwitchActions.WIFI, isWifiOn());
				return;
			}
		} catch (SecurityException e) {
		}
		sendBroadcast(new Intent("elegant_failed_wifi_change"));
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	}

	private boolean isDataOn() {
		return telephony().isDataEnabled();
	}

	private void toggleData() {
		try {
			telephony().setDataEnabled(!isDataOn());
			sendState(SwitchActions.MOBILE_DATA, isDataOn());
		} catch (SecurityException e) {
			sendBroadcast(new Intent("elegant_failed_apn_change"));
		}
	}

	private AudioManager audio() {
		return (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * On means ringing; silent and vibrate count as off.
	 */
	private boolean isRingerOn() {
		return audio().getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
	}

	private void toggleRinger() {
		try {
			audio().setRingerMode(isRingerOn() ? AudioManager.RINGER_MODE_SILENT
					: AudioManager.RINGER_MODE_NORMAL);
			sendState(SwitchActions.RINGER, isRingerOn());
		} catch (SecurityException e) {
			sendBroadcast(new Intent("elegant_failed_ring_change"));
		}
	}

	/**
	 * Turning on counts as on. A device without Bluetooth has no adapter and reads as off.
	 */
	private boolean isBluetoothOn() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null) {
			return false;
		}
		int state = adapter.getState();
		return state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_TURNING_ON;
	}

	private void toggleBluetooth() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		try {
			if (adapter != null && (isBluetoothOn() ? adapter.disable() : adapter.enable())) {
				sendState(SwitchActions.BLUETOOTH, isBluetoothOn());
				return;
			}
		} catch (SecurityException e) {
		}
		sendBroadcast(new Intent("elegant_failed_bluth_change"));
	}

	private boolean isGpsOn() {
		return Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE,
				Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF;
	}

	/**
	 * A refused change sends the unchanged state.
	 */
	private void toggleGps() {
		try {
			Settings.Secure.putInt(getContentResolver(), Settings.Secure.LOCATION_MODE,
					isGpsOn() ? Settings.Secure.LOCATION_MODE_OFF
							: Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
		} catch (SecurityException e) {
		}
		sendState(SwitchActions.GPS, isGpsOn());
	}

	private boolean isAirplaneOn() {
		return Settings.Global.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	/**
	 * A refused change sends the unchanged state.
	 */
	private void toggleAirplane() {
		try {
			Settings.Global.putInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON,
					isAirplaneOn() ? 0 : 1);
		} catch (SecurityException e) {
		}
		sendState(SwitchActions.AIRPLANE, isAirplaneOn());
	}
}
