package com.evrotia.goscreenlock.theme.elegant.getjar.weather.util;

import android.content.Context;

// SKELETON: filled by the weather issue.
public final class WeatherDataLoader {
	public WeatherDataLoader(Context context) { }
	public WeatherDataBean load() { return null; }
}
