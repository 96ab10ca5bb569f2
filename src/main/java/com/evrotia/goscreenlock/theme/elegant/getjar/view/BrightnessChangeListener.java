/*
 * Applies slider moves to the host activity's window brightness at once, and saves the last
 * positive level to the system setting when the finger lifts.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;

final class BrightnessChangeListener implements SeekBar.OnSeekBarChangeListener {

    final BrightnessBar owner;

    BrightnessChangeListener(BrightnessBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
		if (owner.hostActivity != null) {
			Settings.System.putInt(owner.hostActivity.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, owner.brightnessLevel);
		}
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		if (owner.hostActivity != null) {
			// Progress 0 is skipped, so the window never gets 0 and brightnessLevel keeps its last
			// positive value; fromUser is not checked. Example: progress 128 gives 128 / 255,
			// about 0.502.
			if (progress > 0) {
				owner.brightnessLevel = progress;
				WindowManager.LayoutParams lp = owner.hostActivity.getWindow()
						.getAttributes();
				float f = progress / 255.0f;
				lp.screenBrightness = f;
				owner.hostActivity.getWindow().setAttributes(lp);
			}
		}
    }
}
