/*
 * Re-enables tapping on a QuickSwitchBar toggle after a broadcast reports that switching it
 * failed. Three action strings map to the wifi, data (flowView) and Bluetooth views, and any other
 * action leaves every view unchanged.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 开关切换不成功时恢复可点击状态
 */
final class ClickableStateReceiver extends BroadcastReceiver {
	final QuickSwitchBar parent;
	
	ClickableStateReceiver(QuickSwitchBar parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("elegant_failed_wifi_clickable")){
        	parent.wifiView.setClickable(true);
		}else if(intent.getAction().equals("elegant_failed_apn_clickable")){
			parent.flowView.setClickable(true);
		}else if(intent.getAction().equals("elegant_failed_bluth_clickable")){
			parent.bluetoothView.setClickable(true);
		}
    }
	
};
