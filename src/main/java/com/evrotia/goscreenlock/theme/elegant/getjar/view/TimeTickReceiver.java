package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Minute ticks and date changes for the top clock or the dial: each broadcast redraws the one it
 * was made with.
 */
final class TimeTickReceiver extends BroadcastReceiver {
	private ClockView clockView;
	private ClockView2 dialView;

	TimeTickReceiver(ClockView clockView) {
		this.clockView = clockView;
	}

	TimeTickReceiver(ClockView2 dialView) {
		this.dialView = dialView;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (clockView != null) {
			clockView.updateTime();
		} else {
			dialView.updateClockHands();
		}
	}
}
