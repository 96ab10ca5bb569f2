/*
 * One row of the forecast list, with a day label at the left and a temperature plus weather icon
 * at the right. WeatherForecastView creates three of these rows and calls bindWeather on each one
 * that has forecast data. bindWeather picks the icon from the weather type code, converts the
 * temperatures by unit setting and locale, and shows the rounded high temperature with the week
 * day.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;
import com.evrotia.goscreenlock.theme.elegant.getjar.weather.convert.TemperatureConverter;
import com.evrotia.goscreenlock.theme.elegant.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.elegant.getjar.weather.util.WeatherSettings;

import java.util.Locale;

/**
 * 子预报天气
 */
final class ForecastItemView extends FrameLayout {
	final WeatherForecastView parent;
	/**
	 * Children are added as day, temperature, then icon; the icon comes last, so it draws over the
	 * temperature where they overlap.
	 */
	public ForecastItemView(WeatherForecastView parent, Context context) {
		super(context);
	this	.parent = parent;
		

		dayText = new TextView(context);
		dayText.setTypeface(PagedThemeView.placeTypeface);
		dayText.setTextColor(Color.WHITE);
		dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				 DimenUtil.scaleWidth(35));
		LayoutParams lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.LEFT);
		lp.topMargin = DimenUtil.scaleHeight(30);
		lp.leftMargin = DimenUtil.scaleWidth(50);
		addView(
				dayText, lp);

		tempText = new TextView(context);
		tempText.setTypeface(PagedThemeView.timeTypeface);
		tempText.setTextColor(Color.WHITE);
		tempText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				 DimenUtil.scaleWidth(70));
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.RIGHT|Gravity.TOP);
		lp.topMargin = DimenUtil.scaleHeight(20);
		lp.rightMargin = DimenUtil.scaleWidth(100);
		addView(
				tempText,lp );

		iconView = new ImageView(context);
	    lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				 LayoutParams.WRAP_CONTENT, Gravity.RIGHT|Gravity.TOP);
		// The icon sits 40 scaled units from the right, to the right of the temperature at 100.
		lp.topMargin = DimenUtil.scaleHeight(10);
		lp.rightMargin = DimenUtil.scaleWidth(40);
		addView(
				iconView, lp);
	}

	private ImageView iconView;
	private TextView tempText;
	private TextView dayText;

	public final void bindWeather(WeatherDataBean weatherData) {

		// Type codes 7 and 8 map to rain, 2 and 6 to sunny, 3 and 4 to wind, and 5 to snow; any
		// other code falls back to sunny. The image is set as the background, not the source.
		switch (weatherData.getmWeatherType()) {
		case 7:// 下雨
		case 8:
			iconView.setBackgroundResource(R.drawable.rain);
			break;
		case 2:// 晴天
		case 6:
			iconView.setBackgroundResource(R.drawable.sunny);
			break;
		case 3:// 大风
		case 4:// 大风
			iconView.setBackgroundResource(R.drawable.wind);
			break;
		case 5:
			iconView.setBackgroundResource(R.drawable.snow);
			break;
		default:
			iconView.setBackgroundResource(R.drawable.sunny);
			break;
		}

		float currTemp = weatherData.getmWeatherCurrT();
		float highTemp = weatherData.getmWeatherHighT();
		float lowTemp = weatherData.getmWeatherLowT();
		// && binds tighter than ||, so conversion happens when the unit setting is 2, or when it
		// is 0 and the default language is not English. For example, unit 0 under a French locale
		// converts, while unit 0 under English does not.
		int tmpUnit = WeatherSettings.getTempUnit(getContext());
		if (tmpUnit == 2 || tmpUnit == 0
				&& !Locale.getDefault().getLanguage().equalsIgnoreCase("en")) {
			currTemp = TemperatureConverter.convert(currTemp);
			highTemp = TemperatureConverter.convert(highTemp);
			lowTemp = TemperatureConverter.convert(lowTemp);
		}

		if (tmpUnit == 2 || tmpUnit == 0
				&& !Locale.getDefault().getLanguage().equalsIgnoreCase("en")) {
			currTemp = TemperatureConverter.convert(currTemp);
		}

		// Rounded as WeatherForecastView rounds: 23.6 shows 24 and -3.7 shows -4.
		tempText.setText(Math.round(highTemp)+"°");

		// Concatenating with "" turns a null week date into the text null.
		String day = weatherData.getWeekDate();
		dayText.setText(day + "");

	}
}
