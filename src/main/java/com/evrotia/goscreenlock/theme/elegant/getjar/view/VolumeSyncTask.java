package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.media.AudioManager;

/**
 * 音量变化时同步音量与进度条
 */

final class VolumeSyncTask implements Runnable{
	final VolumeChangedReceiver parent;
	
	VolumeSyncTask(VolumeChangedReceiver parent) {
		this.parent = parent;
	}
	
	/**
	 * Sets the bar to the volume the system reports, so a change made elsewhere shows on it.
	 */
	@Override
	public final void run() {
		parent.parent.currentVolume = parent.parent.audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		parent.parent.volumeBar.setProgress(parent.parent.currentVolume);
	}
}
