package com.evrotia.goscreenlock.theme.elegant.getjar.weather.util;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import com.evrotia.goscreenlock.theme.elegant.getjar.util.TaskManager;
import com.evrotia.goscreenlock.theme.elegant.getjar.weather.model.CityWeather;
import com.evrotia.goscreenlock.theme.elegant.getjar.weather.model.ForecastItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Loads the weather of the device's last known location, or of the chosen city, from the weather
 * server on the TaskManager's worker, stores it through WeatherDataLoader and broadcasts it to
 * WeatherReceiver. Each start loads; while it runs, RootView's reflush broadcast reloads.
 */
public final class WeatherService extends Service {
	static final String ACTION_WEATHER = "com.evrotia.goscreenlock.theme.elegant.getjar.weatherdfilter";
	static final String ACTION_REFLUSH = "com.evrotia.goscreenlock.theme.elegant.getjar.weatherreflush";

	private final BroadcastReceiver reflushReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			reload(intent.getBooleanExtra("weather_isforce_reflush", false));
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(reflushReceiver, new IntentFilter(ACTION_REFLUSH));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		reload(true);
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(reflushReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Loads when forced, else only when the refresh interval is over 0 hours and the stored
	 * weather is older than it (or none is stored).
	 */
	private void reload(final boolean force) {
		TaskManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				int hours = WeatherSettings.getRefreshInterval(WeatherService.this);
				WeatherDataBean stored = new WeatherDataLoader(WeatherService.this).load();
				if (force || hours > 0 && (stored == null || System.currentTimeMillis()
						- stored.getmUpdateTime() > hours * 3600000L)) {
					load();
				}
			}
		});
	}

	/**
	 * Asks the server, stores the answer and broadcasts it; any failure is broadcast with
	 * issucced false and its reason in msg.
	 */
	private void load() {
		Intent intent = new Intent(ACTION_WEATHER);
		try {
			WeatherDataBean bean = read(ask());
			new WeatherDataLoader(this).store(bean);
			intent.putExtra("issucced", true);
			intent.putExtra("msg", "");
			intent.putExtra("cityname", bean.getmCityName());
			intent.putExtra("type", bean.getmWeatherType());
			intent.putExtra("curr", bean.getmWeatherCurrT());
			intent.putExtra("high", bean.getmWeatherHighT());
			intent.putExtra("low", bean.getmWeatherLowT());
			intent.putExtra("preivew", bean.getWeatherPreByteArray());
		} catch (Exception e) {
			intent.putExtra("issucced", false);
			intent.putExtra("msg", e.getMessage());
		}
		sendBroadcast(intent);
	}

	/**
	 * The server's answer for the device's newest last known location, or for the chosen city.
	 */
	private String ask() throws IOException {
		String query;
		if (WeatherSettings.getLocationMode(this) == 1) {
			LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
			Location newest = null;
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (newest == null || location.getTime() > newest.getTime())) {
					newest = location;
				}
			}
			if (newest == null) {
				throw new IOException("no known location");
			}
			query = "lat=" + newest.getLatitude() + "&lon=" + newest.getLongitude();
		} else {
			query = "city=" + URLEncoder.encode(WeatherSettings.getCity(this).getCityId(), "UTF-8");
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(
				WeatherSettings.getServerUrl(this) + "?" + query).openConnection();
		try {
			int code = connection.getResponseCode();
			InputStream in = code == 200 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; in != null && (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			if (code != 200) {
				throw new IOException("weather server answered " + code + " " + body.toString("UTF-8"));
			}
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Reads the answer into the weather model (a CityWeather with its WeatherData and ForecastItem
	 * days), then into the bean the views read; the model has no current temperature, so that
	 * comes from the answer itself.
	 */
	private static WeatherDataBean read(String answer) throws Exception {
		JSONObject json = new JSONObject(answer);
		CityWeather city = new CityWeather(json.getString("city"), json.getString("code"));
		city.observedTime = CityWeather.parseTimestamp(json.getString("time"));
		city.updateTime = System.currentTimeMillis();
		city.currentWeather.setWeatherCode(json.getInt("type"));
		city.currentWeather.setTempMax((float) json.getDouble("high"));
		city.currentWeather.setTempMin((float) json.getDouble("low"));
		JSONArray days = json.getJSONArray("days");
		for (int i = 0; i < days.length(); i++) {
			JSONObject day = days.getJSONObject(i);
			city.dailyForecasts.add(new ForecastItem(day.getString("date"), null,
					day.getString("high"), day.getString("type"), day.getString("low"), null));
		}

		SimpleDateFormat weekDay = new SimpleDateFormat("EEE");
		WeatherDataBean bean = day(city.currentWeather.getWeatherCode(), (float) json.getDouble("temp"),
				city.currentWeather.getTempMax(), city.currentWeather.getTempMin(),
				weekDay.format(new Date()));
		bean.setmCityName(city.cityName);
		bean.setmCityId(city.getCityId());
		bean.setmUpdateTime(city.updateTime);
		bean.getWeaterThemePreList().add(day(bean.getmWeatherType(), bean.getmWeatherCurrT(),
				bean.getmWeatherHighT(), bean.getmWeatherLowT(), bean.getWeekDate()));
		for (Object o : city.dailyForecasts) {
			ForecastItem item = (ForecastItem) o;
			bean.getWeaterThemePreList().add(day(Integer.parseInt(item.getIcon()), 0,
					Float.parseFloat(item.getTempHigh()), Float.parseFloat(item.getTempLow()),
					weekDay.format(new SimpleDateFormat("yyyy/MM/dd").parse(item.getDate()))));
		}
		return bean;
	}

	private static WeatherDataBean day(int type, float curr, float high, float low, String weekDate) {
		WeatherDataBean day = new WeatherDataBean();
		day.setmWeatherType(type);
		day.setmWeatherCurrT(curr);
		day.setmWeatherHighT(high);
		day.setmWeatherLowT(low);
		day.setWeekDate(weekDate);
		return day;
	}
}
