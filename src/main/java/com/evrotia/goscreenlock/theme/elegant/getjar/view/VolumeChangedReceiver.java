/*
 * Listens for the system's volume-changed broadcast and posts a VolumeSyncTask to VolumeView's
 * handler, which moves the seek bar to the current music-stream volume.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 音量变化监听
 */
final class VolumeChangedReceiver extends BroadcastReceiver {
	final VolumeView parent;
	
	VolumeChangedReceiver(VolumeView parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
			// 音量正在发生变化
			parent.handler.post(new VolumeSyncTask(this));
		}
	}
}
