package com.evrotia.goscreenlock.theme.elegant.getjar.weather.util;

import android.content.Context;

import com.evrotia.goscreenlock.theme.elegant.getjar.weather.model.CityWeather;

// SKELETON: filled by the weather issue.
public final class WeatherSettings {
	public static int getTempUnit(Context context) { return 0; }
	public static int getLocationMode(Context context) { return 1; }
	public static int getRefreshInterval(Context context) { return 0; }
	public static CityWeather getCity(Context context) { return new CityWeather("", ""); }
}
