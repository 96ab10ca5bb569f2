package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;
import com.evrotia.goscreenlock.theme.elegant.getjar.ThemeSetProvider;
import com.evrotia.goscreenlock.theme.elegant.getjar.util.ScreenMetrics;

/**
 * Five swatches in a row. The first four set themes 1 to 4; the last opens BackgroundActivity,
 * which sets theme 5.
 */
public final class BackgroundChooser extends LinearLayout implements View.OnClickListener {

	private ImageView redView, purpleView, blueView, greenView, selfChangeView;

	public BackgroundChooser(Context context) {
		super(context);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
		redView = new ImageView(context);
		redView.setImageResource(R.drawable.bg_red);
		redView.setOnClickListener(this);
		purpleView = new ImageView(context);
		purpleView.setImageResource(R.drawable.bg_purple);
		purpleView.setOnClickListener(this);
		blueView = new ImageView(context);
		blueView.setImageResource(R.drawable.bg_blue);
		blueView.setOnClickListener(this);
		greenView = new ImageView(context);
		greenView.setImageResource(R.drawable.bg_green);
		greenView.setOnClickListener(this);
		selfChangeView = new ImageView(context);
		selfChangeView.setImageResource(R.drawable.bg_selfchange);
		selfChangeView.setOnClickListener(this);
		addButton(redView);
		addButton(purpleView);
		addButton(blueView);
		addButton(greenView);
		addButton(selfChangeView);
	}

	private void addButton(ImageView button) {
		if (button == null) {
			return;
		}
		// The base size is 94×93, scaled to the screen. Weight 1 lets all five share the row width
		// equally.
		LayoutParams params = new LayoutParams(DimenUtil.scaleWidth(94),
				DimenUtil.scaleHeight(93), 1);
		button.setLayoutParams(params);
		this.addView(button);
	}

	@Override
	public final void onClick(View v) {
		if (v == redView) {
			ThemeSetProvider.setTheme(getContext(), 1);
		}

		else if (v == purpleView) {

			ThemeSetProvider.setTheme(getContext(), 2);
		}

		else if (v == blueView) {

			ThemeSetProvider.setTheme(getContext(), 3);
		}

		else if (v == greenView) {

			ThemeSetProvider.setTheme(getContext(), 4);
		}

		else if (v == selfChangeView) {
			Intent intent = new Intent(getContext(), BackgroundActivity.class);
			// Passes full-screen state so BackgroundActivity can size the crop to the visible
			// height.
			intent.putExtra("sIsfullscreen", ScreenConfig.fullScreen);
			// getContext() need not be an Activity, and starting an activity from a non-Activity
			// context requires FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ScreenMetrics.launch(getContext(), null, intent);
		}
	}

}
