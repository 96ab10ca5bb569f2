/*
 * Lock-screen volume control for the music stream: a seek bar ranging from 0 to the stream's
 * maximum, with a mute icon and a loud icon on either side. Drags go through VolumeSeekListener to
 * AudioManager. Changes made elsewhere arrive at VolumeChangedReceiver, which posts VolumeSyncTask
 * to this view's handler. resetView resyncs the bar, and recycleResources unregisters the
 * receiver. Fields without private are shared with those helper classes.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;

/**
 * 音量调节
 */

public final class VolumeView extends FrameLayout implements Recyclable, PageRefreshable {
	SeekBar volumeBar = null;
	int progress = 0;
	AudioManager audioManager;
	private int maxVolume;
	int currentVolume;
	private BroadcastReceiver volumeReceiver;
	Handler handler;

	public VolumeView(Context context) {
		super(context);
		audioManager = (AudioManager) context
				.getSystemService(Service.AUDIO_SERVICE);
		// 获得媒体音量的最大值
		maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// 得到媒体当前的音量
		currentVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);

		// Width is 460 design units times ScreenConfig.scaleX, centred near the bottom.
		LayoutParams lp = new LayoutParams((int) (460 * ScreenConfig.scaleX),
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
		lp.bottomMargin = DimenUtil.scaleHeight(893);
		volumeBar = (SeekBar) LayoutInflater.from(context).inflate(
				R.layout.seekbar, null);
		volumeBar.setLayoutParams(lp);
		volumeBar.setThumb(getResources()
				.getDrawable(R.drawable.voice_select));
		volumeBar.setPadding((int) (15 * ScreenConfig.scaleX), 0,
				(int) (15 * ScreenConfig.scaleX), 0);
		// The maximum is set before the progress, so the current volume is checked against the
		// stream's range.
		volumeBar.setMax(maxVolume);
		volumeBar.setProgress(currentVolume);
		volumeBar.setId(1301);
		addView(volumeBar);

		// The listener is attached after the initial setProgress, so that first sync does not
		// write the volume back to AudioManager.
		volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

		// 静音图标
		ImageView muteIcon = new ImageView(context);
		muteIcon.setImageResource(R.drawable.no_voice);
		FrameLayout.LayoutParams muteIconParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.CENTER);
		// Both icons sit at about the bar's height, and opposite side margins push them toward its
		// two ends.
		muteIconParams.bottomMargin = DimenUtil.scaleHeight(894);
		muteIconParams.rightMargin = DimenUtil.scaleWidth(245);
		addView(muteIcon, muteIconParams);

		// 大音量图标
		ImageView loudIcon = new ImageView(context);
		loudIcon.setImageResource(R.drawable.big_voice);
		FrameLayout.LayoutParams loudIconParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.CENTER);
		loudIconParams.bottomMargin = DimenUtil.scaleHeight(894);
		loudIconParams.leftMargin = DimenUtil.scaleWidth(260);
		addView(loudIcon, loudIconParams);

		if(handler==null){
			// Built on the constructing thread's looper; VolumeChangedReceiver posts its sync task
			// here.
			handler = new Handler();
		}
		
		volumeReceiver = new VolumeChangedReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("android.media.VOLUME_CHANGED_ACTION");
		getContext().registerReceiver(volumeReceiver, filter);
	}

	@Override
	public final void resetView() {
		// Reads the volume again instead of trusting currentVolume, because changes can happen
		// while the view is hidden.
		currentVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeBar.setProgress(currentVolume);
	}

	@Override
	public final void recycleResources() {
		if (volumeReceiver != null) {
			getContext().unregisterReceiver(volumeReceiver);
			volumeReceiver = null;
		}
	}
}
