/*
 * Each test starts the local WeatherServer on a free port with the cities file and points the
 * weather preferences at it. It then starts the theme through ThemeHost and, where a load is
 * wanted, runs the started WeatherService by hand. settle lets the service's work reach
 * TaskManager's worker, waits for it, and then delivers what it posted. shown flattens a view's
 * texts and background drawable ids, so whole screens compare as lists. The cases cover stored
 * weather, location and city loads, unit conversion, weather sent by the host, a failed load,
 * refresh throttling and timestamp parsing.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.weather.util;

import static android.os.Looper.getMainLooper;
import static com.evrotia.goscreenlock.theme.elegant.getjar.weather.util.WeatherSettings.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;
import com.evrotia.goscreenlock.theme.elegant.getjar.util.TaskManager;
import com.evrotia.goscreenlock.theme.elegant.getjar.view.ClockView;
import com.evrotia.goscreenlock.theme.elegant.getjar.view.RootView;
import com.evrotia.goscreenlock.theme.elegant.getjar.view.ThemeHost;
import com.evrotia.goscreenlock.theme.elegant.getjar.view.WeatherForecastView;
import com.evrotia.goscreenlock.theme.elegant.getjar.weather.model.CityWeather;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import weatherserver.WeatherServer;

/** The weather as the host drives RootView, loaded from the stand-in weather server. */
@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {
	/**
	 * Short names for the forecast icons that the cities file leads to.
	 */
	private static final int SUN = R.drawable.sunny, RAIN = R.drawable.rain, WIND = R.drawable.wind;
	private HttpServer server;
	private Activity activity;
	private RootView root;

	@Before
	public void setUp() throws Exception {
		// Port 0 takes any free port; the data path is relative to the working directory.
		server = WeatherServer.start(Paths.get("stubs/weatherserver/cities.txt"), 0);
		// The activity supplies the preferences and the application whose started services and
		// broadcasts are recorded. RootView gets its own activity from ThemeHost.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		set(KEY_SERVER_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/weather");
	}

	@After
	public void tearDown() {
		// Needs root set, even in tests that never start the theme.
		root.onDestroy();
		server.stop(0);
	}

	private void set(String key, Object value) {
		// Integers go through putInt and anything else is cast to String, so another type throws
		// ClassCastException. commit writes the value before the theme reads it.
		android.content.SharedPreferences.Editor e = activity.getSharedPreferences(PREFS, 0).edit();
		(value instanceof Integer ? e.putInt(key, (Integer) value) : e.putString(key, (String) value)).commit();
	}

	/**
	 * KEY_LOCATION_MODE 0 goes with a city code; the location test leaves both unset.
	 */
	private void chooseCity(String code) {
		set(KEY_LOCATION_MODE, 0);
		set(KEY_CITY_CODE, code);
	}

	private void start() {
		root = ThemeHost.start(new Bundle());
	}

	/** Runs the service RootView started, as Android would. */
	private void runService() throws Exception {
		// Takes the oldest service start that RootView requested, with its extras.
		Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
		Robolectric.buildService(WeatherService.class, intent).create().startCommand(0, 1);
		settle();
	}

	/** Lets the main looper deliver, waits for the weather worker, then delivers its broadcast. */
	private void settle() throws Exception {
		// Lets the service's posted work run, so the load reaches the worker.
		shadowOf(getMainLooper()).idle();
		CountDownLatch done = new CountDownLatch(1);
		// Relies on TaskManager running this count-down after the tasks queued before it; the wait
		// fails after 10 s.
		TaskManager.getInstance().execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		// Delivers the broadcast and the view updates that the worker posted back.
		shadowOf(getMainLooper()).idle();
	}

	private List<Intent> weatherBroadcasts() {
		List<Intent> sent = new ArrayList<>();
		for (Intent i : shadowOf(activity.getApplication()).getBroadcastIntents()) {
			// Broadcasts accumulate over the test, so counts and indices are cumulative.
			if (WeatherService.ACTION_WEATHER.equals(i.getAction())) sent.add(i);
		}
		return sent;
	}

	/** The texts and background drawables under the view of that class, in tree order. */
	private List<Object> shown(Class<?> type) {
		List<Object> out = new ArrayList<>();
		collect((View) ThemeHost.find(root, type).get(0), out);
		return out;
	}

	private static void collect(View v, List<Object> out) {
		// Texts come in as String and ImageView backgrounds as Integer resource ids; image sources
		// are not collected.
		if (v instanceof TextView) out.add(((TextView) v).getText().toString());
		if (v instanceof ImageView && v.getBackground() != null)
			out.add(shadowOf(v.getBackground()).getCreatedFromResId());
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			collect(((ViewGroup) v).getChildAt(i), out);
	}

	private static String day(int after) {
		// 86400000 ms is one day; the name uses the default locale.
		return new SimpleDateFormat("EEE").format(new Date(System.currentTimeMillis() + after * 86400000L));
	}

	@Test
	public void storedWeatherShowsAtStartOnlyForTheChosenCity() throws Exception {
		WeatherDataBean stored = new WeatherDataBean();
		stored.setmCityName("Paris");
		stored.setmCityId("FR-PAR");
		// Stored before start, so it can show without any load.
		new WeatherDataLoader(activity).store(stored);
		chooseCity("FR-PAR");
		start();
		assertTrue(shown(ClockView.class).contains("Paris"));
		root.onDestroy();

		// With another city chosen, the stored Paris weather is not shown.
		chooseCity("GB-LON");
		start();
		assertFalse(shown(ClockView.class).contains("Paris"));
	}

	@Test
	public void loadForTheDeviceLocationReachesClockAndForecast() throws Exception {
		Location nearNewYork = new Location(LocationManager.GPS_PROVIDER);
		nearNewYork.setLatitude(40.6);
		nearNewYork.setLongitude(-73.9);
		// The server answers a lat and lon query with the nearest city in its file, here New York.
		shadowOf(activity.getSystemService(LocationManager.class))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, nearNewYork);
		start();
		runService();

		assertTrue(shown(ClockView.class).contains("New York"));
		// Today and three days, each given as name, temperature and icon.
		assertEquals(Arrays.asList("Today", "77°", SUN, day(1), "80°", SUN, day(2), "74°", RAIN,
				day(3), "72°", WIND), shown(WeatherForecastView.class));
	}

	@Test
	public void celsiusUnitShowsConvertedValues() throws Exception {
		set(KEY_TEMP_UNIT, 2);
		// Temperatures arrive in °F and are converted for the unit set above.
		chooseCity("RU-MOW");
		start();
		runService();

		// The forecast rows round below zero as Today does: -3.9 shows -4, -1.1 shows -1.
		List<Object> forecast = shown(WeatherForecastView.class);
		// Indices 1, 4, 7 and 10 are each row's temperature, since every row adds three entries.
		assertEquals(Arrays.asList("-2°", "-4°", "-1°", "1°"),
				Arrays.asList(forecast.get(1), forecast.get(4), forecast.get(7), forecast.get(10)));
	}

	@Test
	public void weatherTheHostSendsShows() {
		Bundle settings = new Bundle();
		// Weather comes only from this bundle here, with no service run.
		settings.putBoolean("isweatherserviceopened", true);
		settings.putString("cityname", "Oslo");
		settings.putInt("weathertype", 5);
		settings.putFloat("currtemperature", 30);
		root = ThemeHost.start(settings);
		assertTrue(shown(ClockView.class).contains("Oslo"));
		assertEquals(Arrays.asList("Today", "30°", R.drawable.snow),
				shown(WeatherForecastView.class).subList(0, 3));

		Bundle weather = new Bundle();
		weather.putString("type", "weather");
		weather.putString("cityname", "Rome");
		weather.putInt("weathertype", 7);
		weather.putFloat("currtemperature", 70);
		// A monitor bundle of type weather replaces the city, icon and temperature.
		root.onMonitor(weather);
		assertTrue(shown(ClockView.class).contains("Rome"));
		assertEquals(Arrays.asList("Today", "70°", RAIN), shown(WeatherForecastView.class).subList(0, 3));
	}

	@Test
	public void failedLoadLeavesTheViews() throws Exception {
		chooseCity("FR-PAR");
		start();
		runService();
		List<Object> before = shown(WeatherForecastView.class);

		// An unknown code makes the server answer 404.
		chooseCity("XX-NONE");
		root.reflushWeatherInfo(true);
		settle();

		// Index 1 is the failed load, after the successful one at index 0.
		Intent failed = weatherBroadcasts().get(1);
		assertFalse(failed.getBooleanExtra("issucced", true));
		assertTrue(failed.getStringExtra("msg").contains("404"));
		// The failed load leaves the forecast and the Paris city name as they were.
		assertEquals(before, shown(WeatherForecastView.class));
		assertTrue(shown(ClockView.class).contains("Paris"));
	}

	@Test
	public void onlyForcedOrStaleReloadsAskTheServer() throws Exception {
		set(KEY_REFRESH_INTERVAL, 1);
		chooseCity("FR-PAR");
		start();
		runService();
		// With fresh data, onPause sends no request, so the count stays at one.
		root.onPause();
		settle();
		assertEquals(1, weatherBroadcasts().size());

		// A forced refresh asks the server even with fresh data.
		root.reflushWeatherInfo(true);
		settle();
		assertEquals(2, weatherBroadcasts().size());

		WeatherDataBean old = new WeatherDataLoader(activity).load();
		// Two hours back is older than the interval set at the top, so the next onPause reloads.
		old.setmUpdateTime(System.currentTimeMillis() - 2 * 3600000L);
		new WeatherDataLoader(activity).store(old);
		root.onPause();
		settle();
		assertEquals(3, weatherBroadcasts().size());
	}

	@Test
	public void parseTimestampReadsTheFeedTime() {
		// Not shown; it is set only so tearDown has a root to destroy.
		root = new RootView(activity);
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try {
			// The string carries its own offset, so UTC and Shanghai as the default zone give the
			// same instant.
			assertEquals(1714543200000L, CityWeather.parseTimestamp("2024/05/01 08:00 +0200"));
			assertEquals(-10000, CityWeather.parseTimestamp("2024-05-01 08:00"));
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
			assertEquals(1714543200000L, CityWeather.parseTimestamp("2024/05/01 08:00 +0200"));
		} finally {
			// Restores the zone so later tests see the original default.
			TimeZone.setDefault(zone);
		}
	}
}
