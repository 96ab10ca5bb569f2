package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * The left page: the forecast at the bottom, 390 design pixels high so its dividers fall between
 * its rows, under the music controls and the volume bar, which anchor their own children.
 */
public final class WeatherPanel extends FrameLayout {

	public WeatherPanel(Context context) {
		super(context);
		addView(new WeatherForecastView(context), new LayoutParams(LayoutParams.MATCH_PARENT,
				DimenUtil.scaleHeight(390), Gravity.BOTTOM));
		addView(new MusicPlayerView(context), new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		addView(new VolumeView(context), new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}
}
