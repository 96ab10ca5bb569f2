package com.evrotia.goscreenlock.theme.elegant.getjar.weather.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrotia.goscreenlock.theme.elegant.getjar.weather.model.CityWeather;

/**
 * Reads the weather settings that the host app writes into the theme's SharedPreferences file
 * PREFS under the keys below; a setting never written reads as its default.
 */
public final class WeatherSettings {
	public static final String PREFS = "elegant_weather";
	/** int: 0 follows the language, 1 °F, 2 °C. */
	public static final String KEY_TEMP_UNIT = "temp_unit";
	/** int: 1 the device's location, anything else the chosen city. */
	public static final String KEY_LOCATION_MODE = "location_mode";
	/** int: hours between automatic reloads; 0 or less, none. */
	public static final String KEY_REFRESH_INTERVAL = "refresh_interval";
	/** Strings: the chosen city's name and code. */
	public static final String KEY_CITY_NAME = "city_name";
	public static final String KEY_CITY_CODE = "city_code";
	/** String: the weather server's address. */
	public static final String KEY_SERVER_URL = "server_url";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static int getTempUnit(Context context) {
		return prefs(context).getInt(KEY_TEMP_UNIT, 0);
	}

	public static int getLocationMode(Context context) {
		return prefs(context).getInt(KEY_LOCATION_MODE, 1);
	}

	public static int getRefreshInterval(Context context) {
		return prefs(context).getInt(KEY_REFRESH_INTERVAL, 0);
	}

	/**
	 * The chosen city, with only its name and code set.
	 */
	public static CityWeather getCity(Context context) {
		return new CityWeather(prefs(context).getString(KEY_CITY_NAME, ""),
				prefs(context).getString(KEY_CITY_CODE, ""));
	}

	/**
	 * The address WeatherService asks, to which it adds the query; the default is the stand-in
	 * server on this machine.
	 */
	public static String getServerUrl(Context context) {
		return prefs(context).getString(KEY_SERVER_URL, "http://127.0.0.1:8086/weather");
	}
}
