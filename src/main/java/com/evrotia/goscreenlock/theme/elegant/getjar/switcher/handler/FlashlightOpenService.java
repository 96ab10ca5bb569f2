package com.evrotia.goscreenlock.theme.elegant.getjar.switcher.handler;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// SKELETON: filled by the switches issue.
public final class FlashlightOpenService extends Service {
	@Override
	public IBinder onBind(Intent intent) { return null; }
}
