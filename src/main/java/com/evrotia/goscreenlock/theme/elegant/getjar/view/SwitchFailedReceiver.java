package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// SKELETON: filled by the switches issue.
final class SwitchFailedReceiver extends BroadcastReceiver {
	SwitchFailedReceiver(QuickSwitchBar parent, Intent intent) { }
	@Override
	public final void onReceive(Context context, Intent intent) { }
}
