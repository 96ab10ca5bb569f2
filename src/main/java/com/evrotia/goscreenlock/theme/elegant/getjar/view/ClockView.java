/*
 * Draws the header of the lock screen's main page: a large time at the left, the city name and
 * date in a column to the right, an alarm icon beside the date, and a divider line below.
 * updateTime fills the time and date once in the constructor. After that, a TimeTickReceiver built
 * with this view is registered for minute ticks and date changes. receiveExtras sets the city, and
 * resetView shows or hides the alarm icon. The receiver stays registered on the view's context
 * until recycleResources runs, so the owner has to call it before dropping the view.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 主界面的时间、日期与城市
 */

public final class ClockView extends FrameLayout implements PageRefreshable, ExtraDataReceiver, Recyclable {
	private TextView timeText;
	private TextView dateText;
	private TextView locationText;
	/**
	 * Shown or hidden only by resetView, based on the system's next-alarm setting.
	 */
	private ImageView alarmIcon;
	private FrameLayout.LayoutParams dateParams;
	/**
	 * Non-null while registered; recycleResources sets it to null.
	 */
	private BroadcastReceiver timeReceiver;

	/**
	 * Builds the time, location, date, alarm icon and divider, fills in the time once, then
	 * listens for minute ticks and date changes on this view's context until recycleResources.
	 */
	public ClockView(Context context) {
		super(context);
		timeText = new TextView(getContext());
		timeText.setTextColor(Color.WHITE);
		// Text size is in pixels taken from width scaling, so it follows screen width rather than
		// density.
		timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil
				.scaleWidth(110));
		timeText.setTypeface(PagedThemeView.timeTypeface);

		LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
		p.topMargin = DimenUtil.scaleHeight(10);
		p.leftMargin=DimenUtil.scaleWidth(20);
		addView(timeText, p);

		locationText = new TextView(getContext());
		locationText.setText("Location");
		locationText.setTextColor(Color.WHITE);
		locationText.setSingleLine(true);
		locationText.setWidth(DimenUtil.scaleWidth(250));
		locationText.setEllipsize(TextUtils.TruncateAt
				.valueOf("END"));
		locationText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				 DimenUtil.scaleWidth(35));
		locationText.setTypeface(PagedThemeView.placeTypeface);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
		// The city and the date share a left margin of 360 scaled units, so they line up in one
		// column; top margins of 20 and 75 stack them.
		lp.leftMargin = DimenUtil.scaleWidth(360);
		lp.topMargin = DimenUtil.scaleWidth(20);
		addView(locationText, lp);

		dateText = new TextView(getContext());
		dateText.setTextColor(Color.WHITE);
		dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				 DimenUtil.scaleWidth(30));
		dateText.setTypeface(PagedThemeView.timeTypeface);
		dateParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
		dateParams.leftMargin = DimenUtil.scaleWidth(360);
		dateParams.topMargin = DimenUtil.scaleWidth(75);
		addView(dateText, dateParams);

		alarmIcon = new ImageView(getContext());
		alarmIcon.setImageResource(R.drawable.alarm);
		lp = new LayoutParams(DimenUtil.scaleWidth(30),
				DimenUtil.scaleWidth(30), Gravity.LEFT | Gravity.TOP);
		// At left 550 and the same top as the date, the 30 by 30 icon sits to the right of the
		// date on its line.
		lp.leftMargin = DimenUtil.scaleWidth(550);
		lp.topMargin = DimenUtil.scaleWidth(75);
		addView(alarmIcon, lp);

		ImageView line = new ImageView(context);
		line.setImageResource(R.drawable.line);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, Gravity.TOP);
		// Divider placed at 140 scaled units down, below both the time row and the date row.
		lp.topMargin = DimenUtil.scaleWidth(140);
		addView(line, lp);
		
		// Fills the time before the receiver exists, so the text is not blank until the first
		// minute tick.
		updateTime();

		timeReceiver = new TimeTickReceiver(
				this);

		// ACTION_TIME_TICK arrives once a minute and is delivered only to receivers registered in
		// code, as this one is.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		filter.addAction(Intent.ACTION_TIME_TICK);
		getContext().registerReceiver(timeReceiver, filter);
	}

	/**
	 * time24 1 gives 24-hour HH:mm, for example 14:05. Any other value gives 12-hour h:mm, for
	 * example 2:05.
	 */
	final void updateTime() {
		Date now = new Date();
		// One formatter is reused: the time pattern is applied first, then a date pattern replaces
		// it.
		SimpleDateFormat fmt = new SimpleDateFormat();
		String timePattern = "HH:mm";
		if (ScreenConfig.time24 != 1) {
			timePattern = "h:mm";
		}

		fmt.applyPattern(timePattern);
		String time = fmt.format(now);
		timeText.setText(time);

		// Null, empty, Default or default all select the built-in pattern yyyy.M.dd, which prints
		// the month without padding and the day as two digits.
		if (ScreenConfig.dateFormat == null
				|| ScreenConfig.dateFormat.equals("")
				|| ScreenConfig.dateFormat.equals("Default")
				|| ScreenConfig.dateFormat.equals("default")) {
			fmt.applyPattern("yyyy.M.dd");

			String date = fmt.format(now);
			dateText.setText(date);
		} else {
			// Any other value is used as a SimpleDateFormat pattern; applyPattern throws
			// IllegalArgumentException if the pattern is invalid.
			fmt.applyPattern(ScreenConfig.dateFormat);
			dateText.setText(fmt.format(now));
		}
	}

	@Override
	public final void receiveExtras(Bundle data) {
		// Replaces the Location placeholder with the cityname extra.
		String cityname = data.getString("cityname");
		locationText.setText(cityname);
	}

	@Override
	public final void resetView() {
		// NEXT_ALARM_FORMATTED holds the next alarm as text; null or empty hides the icon with
		// GONE, and any other value shows it.
		String nextAlarm = Settings.System.getString(getContext().getContentResolver(),
				Settings.System.NEXT_ALARM_FORMATTED);
		if (TextUtils.isEmpty(nextAlarm)) {
			alarmIcon.setVisibility(View.GONE);
		}else{
			alarmIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void recycleResources() {
		// Unregisters from the same context used to register; the null check makes a repeat call
		// do nothing.
		if (timeReceiver != null) {
			getContext().unregisterReceiver(timeReceiver);
			timeReceiver = null;
		}
	}
}
