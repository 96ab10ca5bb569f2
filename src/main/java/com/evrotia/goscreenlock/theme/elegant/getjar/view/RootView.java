package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.elegant.getjar.ThemeSetProvider;
import com.evrotia.goscreenlock.theme.elegant.getjar.util.ContextInitializer;
import com.evrotia.goscreenlock.theme.elegant.getjar.util.DebugLog;
import com.evrotia.goscreenlock.theme.elegant.getjar.util.TaskManager;
import com.evrotia.goscreenlock.theme.elegant.getjar.weather.convert.TemperatureConverter;
import com.evrotia.goscreenlock.theme.elegant.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.elegant.getjar.weather.util.WeatherDataLoader;
import com.evrotia.goscreenlock.theme.elegant.getjar.weather.util.WeatherService;
import com.evrotia.goscreenlock.theme.elegant.getjar.weather.util.WeatherSettings;

import java.util.Locale;

/**
 * Root view of the lock-screen theme. The host drives it through onStart, onResume, onPause,
 * onDestroy and onMonitor.
 */
public class RootView extends FrameLayout {

	/**
	 * Static, so it is shared by every RootView. The last activity given to onActivity is kept.
	 */
	private static Activity hostActivity = null;
	private PagedThemeView panel;
	private BroadcastReceiver weatherReceiver;

	public RootView(Context context) {
		super(context);
		initReceivers(context);
	}

	public RootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initReceivers(context);
	}


	/**
	 * Both constructors run this. The receiver registered here must be unregistered once in
	 * onDestroy.
	 */
	private void initReceivers(Context context) {
		ScreenConfig.initScreenSize(context);
		ContextInitializer.init(context);
		weatherReceiver = new WeatherReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.evrotia.goscreenlock.theme.elegant.getjar.weatherdfilter");
		getContext().registerReceiver(weatherReceiver, filter);

		context.sendBroadcast(new Intent("com.evrotia.goscreenlock.action.islock"));		
		ScreenConfig.themePreview = false;
	}

	public void updateBG(int bg) {
	}

	/**
	 * The extra must hold a non-null "type". Until onStart has built the panel, only the settings
	 * are kept.
	 */
	public void onMonitor(Bundle extra) {
		String type = extra.getString("type");
		if (type.equals("call")) {
			ScreenConfig.missedCalls = extra.getInt("param");
		} else if (type.equals("sms")) {
			ScreenConfig.unreadMessages = extra.getInt("param");
		} else if (type.equals("weather")) {
			showWeather(extra);
		} else if (type.equals("batterystate")) {
			ScreenConfig.batteryStatus = extra.getInt("param");
		} else if (type.equals("batterylevel")) {
			ScreenConfig.batteryLevel = extra.getInt("param");
		} else if (type.equals("themepreview")) {
			// Any non-zero param turns theme preview on.
			ScreenConfig.themePreview = extra.getInt("param") != 0;
		}
		if (panel != null) {
			panel.applyPreviewArgs(extra);
		}
	}


	/**
	 * A null bundle returns before the panel is built, so later calls leave the panel out.
	 */
	public void onStart(Bundle bundle) {
		if (bundle == null)
			return;
		ScreenConfig.displayDate = bundle.getBoolean("isdisplaydate");
		ScreenConfig.dateFormat = bundle.getString("dateformat");
		ScreenConfig.lockSound = bundle.getBoolean("islocksound");
		ScreenConfig.unlockSound = bundle.getBoolean("isunlocksound");
		ScreenConfig.vibrateOnSwipe = bundle.getBoolean("isquake");
		ScreenConfig.time24 = bundle.getInt("istime24");
		ScreenConfig.missedCalls = bundle.getInt("call");
		ScreenConfig.unreadMessages = bundle.getInt("sms");
		int lockbg = bundle.getInt("lockbg");
		ScreenConfig.fullScreen = bundle.getBoolean("isfullscreen");
		ScreenConfig.batteryStatus = bundle.getInt("batterystate");
		ScreenConfig.batteryLevel = bundle.getInt("batterylevel");
		ScreenConfig.initScreenSize(getContext());
		boolean isWeatherServiceOpened = bundle.getBoolean("isweatherserviceopened");
		updateBG(lockbg);
		// The panel must exist before any weather is dispatched, because dispatchToPanel drops
		// bundles while it is null.
		panel = new PagedThemeView(getContext(), hostActivity);
		addView(panel);
		panel.buildPages();
		// If the weather service is not open, cached data is shown first and then the service is
		// started to refresh it. Otherwise the bundle already carries the weather.
		if (!isWeatherServiceOpened) {
			WeatherDataLoader loader = new WeatherDataLoader(getContext());
			WeatherDataBean bean = loader.load();
			if (bean != null) {
				String cityName, unit;
				float curTemp, highTemp, lowTemp;
				int type;
				cityName = bean.getmCityName();
				type = bean.getmWeatherType();
				curTemp = bean.getmWeatherCurrT();
				highTemp = bean.getmWeatherHighT();
				lowTemp = bean.getmWeatherLowT();
				int unitId = WeatherSettings.getTempUnit(getContext());

				// Temperatures are converted when the unit setting is 2, or when it is 0 and the
				// default language is not English. Both branches use the same degree sign; only
				// the numbers differ.
				if (unitId == 2
						|| (unitId == 0 && !Locale.getDefault().getLanguage()
								.equalsIgnoreCase("en"))) {
					unit = "°";
					curTemp = TemperatureConverter.convert(curTemp);
					highTemp = TemperatureConverter.convert(highTemp);
					lowTemp = TemperatureConverter.convert(lowTemp);
				} else {
					unit = "\u00b0";
				}
				DebugLog.log(null, "curr =" + curTemp + "high = "
						+ highTemp + " low = " + lowTemp + "unit : " + unit);
				Bundle extra = new Bundle();
				extra.putBoolean("issucced", true);
				extra.putString("msg", "");

				extra.putString("cityname", cityName);
				extra.putInt("type", type);
				extra.putFloat("curr", curTemp);
				extra.putFloat("high", highTemp);
				extra.putFloat("low", lowTemp);
				extra.putString("unit", unit);

				byte[] preview = bean.getWeatherPreByteArray();
				if (preview != null) {
					extra.putByteArray("preivew", preview);
				}

				boolean isAutoLocation = WeatherSettings
						.getLocationMode(getContext()) == 1;
				boolean isAutoRefrush = WeatherSettings
						.getRefreshInterval(getContext()) > 0;

				// With manual location, cached data is shown only if its city id matches the
				// configured city. With auto location, it is shown only when the refresh interval
				// is 0 or less.
				if (!isAutoLocation) {
					if (WeatherSettings.getCity(getContext()).getCityId()
							.equalsIgnoreCase(bean.getmCityId())) {
						dispatchToPanel(extra);
					}
				} else {
					if (!isAutoRefrush) {
						dispatchToPanel(extra);
					}
				}

			}

			// start weather loading
			Intent intent = new Intent();
			intent.setClass(getContext(), WeatherService.class);
			getContext().startService(intent);
		} else {
			showWeather(bundle);
		}
	}

	public void onResume() {
		ScreenConfig.animateWave = true;
		if (panel != null) {
			panel.resetView();
		}
	}

	public void onPause() {
		ScreenConfig.animateWave = false;
		// Sends a non-forced refresh request on every pause.
		reflushWeatherInfo(false);
		if (panel != null) {
			panel.stopAnimations();
		}
	}

	public void onStop() {
		ScreenConfig.animateWave = false;
	}

	/**
	 * Undoes the constructor's registration and the service started in onStart. A second call
	 * would make unregisterReceiver throw IllegalArgumentException.
	 */
	public void onDestroy() {
		TaskManager.getInstance().shutdown();

		ThemeSetProvider.unregister();
		getContext().unregisterReceiver(weatherReceiver);
		Intent intent = new Intent();
		intent.setClass(getContext(), WeatherService.class);
		getContext().stopService(intent);
		if (panel != null) {
			panel.releaseBitmaps();
		}
	}

	/**
	 * Reads the service's keys (weathertype, currtemperature, …) and re-sends the values under the
	 * panel's keys (type, curr, …). Unlike the cached path, it adds no issucced or msg.
	 */
	private void showWeather(Bundle bundle) {
		String cityname, unit;
		float curTemp, highTemp, lowTemp;
		int type;
		cityname = bundle.getString("cityname");
		type = bundle.getInt("weathertype");
		curTemp = bundle.getFloat("currtemperature");
		highTemp = bundle.getFloat("hightemperature");
		lowTemp = bundle.getFloat("lowtemperature");
		int unitId = WeatherSettings.getTempUnit(getContext());
		if (unitId == 2
				|| (unitId == 0 && !Locale.getDefault().getLanguage()
						.equalsIgnoreCase("en"))) {
			unit = "°";
			curTemp = TemperatureConverter.convert(curTemp);
			highTemp = TemperatureConverter.convert(highTemp);
			lowTemp = TemperatureConverter.convert(lowTemp);
		} else {
			unit = "\u00b0";
		}

		Bundle extra = new Bundle();
		extra.putString("cityname", cityname);
		extra.putInt("type", type);
		extra.putFloat("curr", curTemp);
		extra.putFloat("high", highTemp);
		extra.putFloat("low", lowTemp);
		extra.putString("unit", unit);

		dispatchToPanel(extra);
	}

	/**
	 * Silently drops the bundle when no panel exists yet.
	 */
	final void dispatchToPanel(Bundle bundle) {
		if (panel != null) {
			panel.applyExtras(bundle);
		}
	}

	public void onActivity(Activity activity) {
		hostActivity = activity;
	}

	/**
	 * The force flag travels as "weather_isforce_reflush" in the broadcast extras.
	 */
	public void reflushWeatherInfo(boolean isWeatherForceReflush) {
		Intent intent = new Intent(
				"com.evrotia.goscreenlock.theme.elegant.getjar.weatherreflush");
		Bundle bundle = new Bundle();
		bundle.putBoolean("weather_isforce_reflush", isWeatherForceReflush);
		intent.putExtras(bundle);
		getContext().sendBroadcast(intent);
	}

}
