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
	 * Re-applies the last progress stored by VolumeSeekListener, then sets the bar to the volume
	 * the system reports back.
	 */
	@Override
	public final void run() {
		parent.parent.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				parent.parent.progress, 0);
		parent.parent.currentVolume = parent.parent.audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		parent.parent.volumeBar.setProgress(parent.parent.currentVolume);
	}
}
