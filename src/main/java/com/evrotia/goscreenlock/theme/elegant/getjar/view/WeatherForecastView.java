/*
 * Weather forecast page with a Today label, today's temperature and weather icon at the top right,
 * three divider lines, and three ForecastItemView rows stacked upward from the bottom.
 * receiveExtras fills the whole page from one Bundle. The unit, curr and type keys drive today's
 * display. The byte array under the preivew key is decoded into a list of WeatherDataBean entries,
 * and entries 1 to 3 go to the rows; entry 0 is not shown in a row.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;
import com.evrotia.goscreenlock.theme.elegant.getjar.weather.util.WeatherDataBean;

import java.util.ArrayList;

/**
 * 天气预报界面
 */
public final class WeatherForecastView extends FrameLayout implements
		ExtraDataReceiver {

	private TextView tempText; // 右上天气温度
	private TextView dayLabel; // 左上日期标签
	private ImageView iconView; // 右上角天气背景
	/**
	 * forecast1 is the top row (bottom margin 200) and forecast3 is the bottom row (no margin).
	 */
	private ForecastItemView forecast1, forecast2, forecast3;

	public WeatherForecastView(Context context) {
		super(context);

		// ----------------------------添加分割线------------------------------------------
		ImageView line = new ImageView(context);
		int lineHeight = DimenUtil.scaleWidth(2);
		line.setImageResource(R.drawable.line);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight,
				Gravity.TOP);
		// Lines at 90, 190 and 290 scaled height units, 100 apart, matching the 100-unit spacing
		// between the rows.
		lp.topMargin = DimenUtil.scaleHeight(90);
		addView(line, lp);

		line = new ImageView(context);
		line.setImageResource(R.drawable.line);
		 lp = new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight,
				Gravity.TOP);
		lp.topMargin = DimenUtil.scaleHeight(190);
		addView(line, lp);

		line = new ImageView(context);
		line.setImageResource(R.drawable.line);
		 lp = new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight,
				Gravity.TOP);
		lp.topMargin = DimenUtil.scaleHeight(290);
		addView(line, lp);
		// --------------------------------------------------------------------------------

		dayLabel = new TextView(context);
		dayLabel.setTypeface(PagedThemeView.placeTypeface);
		dayLabel.setTextColor(Color.WHITE);
		dayLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				 DimenUtil.scaleWidth(35));
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.LEFT);
		lp.topMargin = DimenUtil.scaleHeight(20);
		lp.leftMargin = DimenUtil.scaleWidth(50);
		addView(
				dayLabel, lp);
		
		 tempText=new TextView(context);// 温度
		 tempText.setTypeface(PagedThemeView.timeTypeface);
		 tempText.setTextColor(Color.WHITE);
		 tempText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
		 DimenUtil.scaleWidth(70));
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.RIGHT|Gravity.TOP);
		lp.rightMargin = DimenUtil.scaleWidth(100);
		lp.topMargin = DimenUtil.scaleHeight(15);
		addView(
				tempText, lp );
		
		iconView = new ImageView(context);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.RIGHT|Gravity.TOP);
		lp.rightMargin = DimenUtil.scaleWidth(40);
		// The negative top margin lifts the icon partly above the view's top edge.
		lp.topMargin = DimenUtil.scaleWidth(-15);
		addView(
				iconView, lp  );

		int height = DimenUtil.scaleWidth(100);

		forecast1 = new ForecastItemView(this, context);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
		// Bottom margins of 200, 100 and 0 stack the three rows upward, each one row height apart.
		lp.bottomMargin = DimenUtil.scaleHeight(200);
		addView(
				forecast1, lp );
		forecast2 = new ForecastItemView(this, context);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
		lp.bottomMargin = DimenUtil.scaleHeight(100);
		addView(
				forecast2, lp);
		forecast3 = new ForecastItemView(this, context);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
		addView(
				forecast3,lp );
	}

	@Override
	public final void receiveExtras(Bundle data) {
		String unit = data.getString("unit");
		float curr = data.getFloat("curr");

		// Math.round on a float returns an int that rounds half up, so curr 21.5 shows 22 and -3.5
		// shows -3. A missing unit extra is appended as the text null.
		tempText.setText(Math.round(curr)+unit);

		// A missing type reads as 0, which falls to the sunny default.
		int type = data.getInt("type");
		switch (type) {
			case 7:// 下雨
			case 8://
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

		
		dayLabel.setText("Today");

		// Missing data leaves the three rows showing whatever they were bound to before.
		byte[] preivewData = data.getByteArray("preivew");
		if(preivewData!=null){
			WeatherDataBean dataBean=new WeatherDataBean();
			dataBean.setWeatherPreByByteArray(preivewData);
			ArrayList<WeatherDataBean> list=dataBean.getWeaterThemePreList();
			// Each size check guards its index, so a list of size 2 fills only forecast1 and
			// leaves the other two rows unchanged.
			if(list.size()>1){
				WeatherDataBean weatherData=list.get(1);
				forecast1.bindWeather(weatherData);
			}
			if(list.size()>2){
				WeatherDataBean weatherData=list.get(2);
				forecast2.bindWeather(weatherData);
			}
			if(list.size()>3){
				WeatherDataBean weatherData=list.get(3);
				forecast3.bindWeather(weatherData);
			}
		}


	}

}
