package com.evrotia.goscreenlock.theme.elegant.getjar.weather.util;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the last weather WeatherService loaded in the theme's files, so it shows at the next
 * start.
 */
public final class WeatherDataLoader {
	private final File file;

	public WeatherDataLoader(Context context) {
		file = new File(context.getFilesDir(), "weather.dat");
	}

	/**
	 * The weather stored last, or null when none was stored or it cannot be read.
	 */
	public WeatherDataBean load() {
		if (!file.exists()) {
			return null;
		}
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			WeatherDataBean bean = new WeatherDataBean();
			bean.setmCityName(in.readUTF());
			bean.setmCityId(in.readUTF());
			bean.setmUpdateTime(in.readLong());
			bean.readDay(in);
			byte[] days = new byte[in.readInt()];
			in.readFully(days);
			bean.setWeatherPreByByteArray(days);
			return bean;
		} catch (IOException e) {
			return null;
		}
	}

	public void store(WeatherDataBean bean) throws IOException {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeUTF(bean.getmCityName());
			out.writeUTF(bean.getmCityId());
			out.writeLong(bean.getmUpdateTime());
			bean.writeDay(out);
			byte[] days = bean.getWeatherPreByteArray();
			out.writeInt(days.length);
			out.write(days);
		}
	}
}
