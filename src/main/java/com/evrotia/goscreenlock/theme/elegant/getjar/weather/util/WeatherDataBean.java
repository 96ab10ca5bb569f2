package com.evrotia.goscreenlock.theme.elegant.getjar.weather.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * One city's weather as the theme shows it: temperatures in °F, the weather type (2 and 6 sunny,
 * 3 and 4 wind, 5 snow, 7 and 8 rain) and the days (0 today, 1 to 3 the next days), which travel
 * as bytes in the "preivew" extra.
 */
public final class WeatherDataBean {
	private String mCityName = "";
	private String mCityId = "";
	private long mUpdateTime;
	private int mWeatherType;
	private float mWeatherCurrT;
	private float mWeatherHighT;
	private float mWeatherLowT;
	private String weekDate = "";
	private ArrayList<WeatherDataBean> days = new ArrayList<WeatherDataBean>();

	public String getmCityName() {
		return mCityName;
	}

	public void setmCityName(String cityName) {
		mCityName = cityName;
	}

	public String getmCityId() {
		return mCityId;
	}

	public void setmCityId(String cityId) {
		mCityId = cityId;
	}

	/** When WeatherService loaded this weather, in ms since the epoch. */
	public long getmUpdateTime() {
		return mUpdateTime;
	}

	public void setmUpdateTime(long updateTime) {
		mUpdateTime = updateTime;
	}

	public int getmWeatherType() {
		return mWeatherType;
	}

	public void setmWeatherType(int type) {
		mWeatherType = type;
	}

	public float getmWeatherCurrT() {
		return mWeatherCurrT;
	}

	public void setmWeatherCurrT(float curr) {
		mWeatherCurrT = curr;
	}

	public float getmWeatherHighT() {
		return mWeatherHighT;
	}

	public void setmWeatherHighT(float high) {
		mWeatherHighT = high;
	}

	public float getmWeatherLowT() {
		return mWeatherLowT;
	}

	public void setmWeatherLowT(float low) {
		mWeatherLowT = low;
	}

	public String getWeekDate() {
		return weekDate;
	}

	public void setWeekDate(String weekDate) {
		this.weekDate = weekDate;
	}

	/** The days, 0 today; each holds its type, temperatures and week day. */
	public ArrayList<WeatherDataBean> getWeaterThemePreList() {
		return days;
	}

	/**
	 * The days as bytes: their count, then each day's type, temperatures and week day.
	 */
	public byte[] getWeatherPreByteArray() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeInt(days.size());
			for (WeatherDataBean day : days) {
				day.writeDay(out);
			}
		} catch (IOException e) {
			// not thrown by a ByteArrayOutputStream
		}
		return bytes.toByteArray();
	}

	/**
	 * Replaces the days with those read from getWeatherPreByteArray's bytes; bytes that cannot be
	 * read leave the days read so far.
	 */
	public void setWeatherPreByByteArray(byte[] data) {
		days = new ArrayList<WeatherDataBean>();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		try {
			int count = in.readInt();
			for (int i = 0; i < count; i++) {
				WeatherDataBean day = new WeatherDataBean();
				day.readDay(in);
				days.add(day);
			}
		} catch (IOException e) {
			// truncated data: keep what was read
		}
	}

	void writeDay(DataOutputStream out) throws IOException {
		out.writeInt(mWeatherType);
		out.writeFloat(mWeatherCurrT);
		out.writeFloat(mWeatherHighT);
		out.writeFloat(mWeatherLowT);
		out.writeUTF(weekDate);
	}

	void readDay(DataInputStream in) throws IOException {
		mWeatherType = in.readInt();
		mWeatherCurrT = in.readFloat();
		mWeatherHighT = in.readFloat();
		mWeatherLowT = in.readFloat();
		weekDate = in.readUTF();
	}
}
