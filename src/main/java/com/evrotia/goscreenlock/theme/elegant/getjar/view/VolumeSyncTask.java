package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.media.AudioManager;

/**
 * 音量变化时同步音量与进度条
 */

final class VolumeSyncTask implements Runnable{
	final VolumeChangedReceiver receiver;
	
	VolumeSyncTask(VolumeChangedReceiver receiver) {
		this.receiver = receiver;
	}
	
	/**
	 * Sets the bar to the volume the system reports, so a change made elsewhere shows on it.
	 */
	@Override
	public final void run() {
		receiver.parent.currentVolume = receiver.parent.audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		receiver.parent.volumeBar.setProgress(receiver.parent.currentVolume);
	}
}
