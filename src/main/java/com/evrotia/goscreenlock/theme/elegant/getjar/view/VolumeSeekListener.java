/*
 * Applies seek bar moves to the music stream. Each progress change sets the volume through
 * VolumeView's AudioManager, reads the volume back, and puts the reported value on the bar. The
 * bar therefore shows the level the system actually holds, not the raw position the user dragged
 * to.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * 音量调节
 */
final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final VolumeView parent;
	
	VolumeSeekListener(VolumeView parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (progress >= 0) {

			parent.progress = progress;
			parent.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					parent.progress, 0);
			parent.currentVolume = parent.audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			parent.volumeBar.setProgress(parent.currentVolume);
		}
	}

}
