/*
 * Keeps QuickSwitchBar's toggle icons and on/off flags in step with status broadcasts. Each of six
 * action strings selects the wifi, GPS, Bluetooth, airplane, data or ringer toggle. The int extra
 * STATUS sets the on image and true when it equals 1, and the off image and false for any other
 * value. Broadcasts without extras are ignored, and a toggle view that is still null is skipped.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;

/**
 * 状态切换
 */
final class SwitchStateReceiver extends BroadcastReceiver {
	final QuickSwitchBar parent;
	
	SwitchStateReceiver(QuickSwitchBar parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
        // Logs every received action under the tag TEST.
        Log.i("TEST", intent.getAction());
        Bundle bundle = intent.getExtras();
        // Any exception raised while updating is caught and dropped, leaving the toggles as they
        // were.
        try {
			if (bundle != null) {
				// A missing STATUS reads as 0, which counts as off.
				int status = bundle.getInt("STATUS");
				if(intent.getAction().equals("elegant_switch_wifi_change")){
					if (parent.wifiView != null) {
						if (1 == status) {
							parent.wifiView.setImageResource(R.drawable.wifi_on);
							parent.wifiOn = true;
						} else {
							parent.wifiView.setImageResource(R.drawable.wifi_off);
							parent.wifiOn = false;
						}
					}
				}else if(intent.getAction().equals("elegant_switch_gps_change")){
					if (parent.gpsView != null) {
						if (1 == status) {
							parent.gpsView.setImageResource(R.drawable.gps_on);
							parent.gpsOn = true;
						} else {
							parent.gpsView.setImageResource(R.drawable.gps_off);
							parent.gpsOn = false;
						}
					}
				}else if(intent.getAction().equals("elegant_switch_blue_tooth_change")){
					if (parent.bluetoothView != null) {
						if (1 == status) {
							parent.bluetoothView.setImageResource(R.drawable.bluetooth_on);
							parent.bluetoothOn = true;
						} else {
							parent.bluetoothView.setImageResource(R.drawable.bluetooth_off);
							parent.bluetoothOn = false;
						}
					}
				}else if(intent.getAction().equals("elegant_switch_airplane_change")){
					if (parent.flightModeView != null) {
						if (1 == status) {
							parent.flightModeView.setImageResource(R.drawable.flightmode_on);
							parent.flightModeOn = true;
						} else {
							parent.flightModeView.setImageResource(R.drawable.flightmode_off);
							parent.flightModeOn = false;
						}
					}
				}else if(intent.getAction().equals("elegant_switch_gprs_change")){
					// The gprs action drives flowView and flowOn, the same view that
					// ClickableStateReceiver re-enables for the apn failure action.
					if (parent.flowView != null) {
						if (1 == status) {
							parent.flowView.setImageResource(R.drawable.flow_on);
							parent.flowOn = true;
						} else {
							parent.flowView.setImageResource(R.drawable.flow_off);
							parent.flowOn = false;
						}
					}
				}else if(intent.getAction().equals("elegant_switch_ringer_change")){
					if (parent.voiceView != null) {
						if (1 == status) {
							parent.voiceView.setImageResource(R.drawable.voice_on);
							parent.voiceOn = true;
						} else {
							parent.voiceView.setImageResource(R.drawable.voice_off);
							parent.voiceOn = false;
						}
					}
				}
			}
		} catch (Exception e) {
			
		}
    }
	
};
