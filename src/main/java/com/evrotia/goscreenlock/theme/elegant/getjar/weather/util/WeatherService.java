package com.evrotia.goscreenlock.theme.elegant.getjar.weather.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// SKELETON: filled by the weather issue.
public final class WeatherService extends Service {
	@Override
	public IBinder onBind(Intent intent) { return null; }
}
