package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;
import com.evrotia.goscreenlock.theme.elegant.getjar.unlocker.Action;
import com.evrotia.goscreenlock.theme.elegant.getjar.unlocker.UnlockerLauncher;

/**
 * A row of four shortcut icons. Each click passes its Action to UnlockerLauncher.
 */
public final class ShortcutBar extends LinearLayout implements View.OnClickListener {

	private ImageView settingsView, alarmView, calculatorView, cameraView;

	public ShortcutBar(Context context) {
		super(context);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);

		settingsView = new ImageView(context);
		settingsView.setImageResource(R.drawable.settings_select);
		settingsView.setOnClickListener(this);
		alarmView = new ImageView(context);
		alarmView.setImageResource(R.drawable.toalarm_select);
		alarmView.setOnClickListener(this);
		calculatorView = new ImageView(context);
		calculatorView.setImageResource(R.drawable.caculator_select);
		calculatorView.setOnClickListener(this);
		cameraView = new ImageView(context);
		cameraView.setImageResource(R.drawable.camera_select);
		cameraView.setOnClickListener(this);
		addShortcut(settingsView);
		addShortcut(alarmView);
		addShortcut(calculatorView);
		addShortcut(cameraView);
	}

	private void addShortcut(ImageView iconview) {
		if (iconview == null) {
			return;
		}
		// The base size is 120×120, scaled to the screen. Weight 1 spreads the four icons evenly.
		LayoutParams params = new LayoutParams(DimenUtil.scaleWidth(120),
				DimenUtil.scaleHeight(120), 1);

		iconview.setLayoutParams(params);
		this.addView(iconview);
	}

	@Override
	public final void onClick(View v) {

		// The checks are separate ifs, but v equals at most one of these distinct views, so at
		// most one launch happens.
		if (v == settingsView) {
			UnlockerLauncher.launch(getContext(), Action.SETTINGS);
		}
		if (v == alarmView) {
			UnlockerLauncher.launch(getContext(), Action.ALARM);
		}
		if (v == calculatorView) {
			UnlockerLauncher.launch(getContext(), Action.CALCULATOR);
		}
		if (v == cameraView) {
			UnlockerLauncher.launch(getContext(), Action.CAMERA);
		}

	}

}
