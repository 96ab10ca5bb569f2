package com.evrotia.goscreenlock.theme.elegant.getjar.weather.util;

import java.util.ArrayList;

// SKELETON: filled by the weather issue.
public final class WeatherDataBean {
	public String getmCityName() { return null; }
	public String getmCityId() { return null; }
	public int getmWeatherType() { return 0; }
	public float getmWeatherCurrT() { return 0; }
	public float getmWeatherHighT() { return 0; }
	public float getmWeatherLowT() { return 0; }
	public String getWeekDate() { return null; }
	public byte[] getWeatherPreByteArray() { return null; }
	public void setWeatherPreByByteArray(byte[] data) { }
	public ArrayList<WeatherDataBean> getWeaterThemePreList() { return new ArrayList<WeatherDataBean>(); }
}
