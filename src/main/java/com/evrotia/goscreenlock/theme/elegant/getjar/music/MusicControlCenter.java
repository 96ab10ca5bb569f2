/*
 * A receiver registered in init passes both player broadcasts on to whatever listener is set when
 * they arrive, so setListener may come before or after init. release unregisters that receiver.
 * The static methods work without init: they send media-key press and release pairs through
 * AudioManager, or ask it whether music is playing.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * Plays, pauses and skips through media keys, and tells its listener when a player broadcasts a
 * change of its play state.
 */
public final class MusicControlCenter {
	private static final String[] PLAY_STATE_ACTIONS = { "com.android.music.playstatechanged",
			"com.android.music.metachanged" };

	/**
	 * May be null; broadcasts that arrive while it is null are dropped.
	 */
	private MusicStateListener listener;
	private BroadcastReceiver playStateReceiver;

	public void init(Context context) {
		playStateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				if (listener != null) {
					listener.refreshPlayState();
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		for (String action : PLAY_STATE_ACTIONS) {
			filter.addAction(action);
		}
		// The receiver stays registered until release is called with a Context that can unregister
		// it.
		context.registerReceiver(playStateReceiver, filter);
	}

	public void setListener(MusicStateListener listener) {
		this.listener = listener;
	}

	/**
	 * A release without init, or a second release, finds the field null and does nothing.
	 */
	public void release(Context context) {
		if (playStateReceiver != null) {
			context.unregisterReceiver(playStateReceiver);
			playStateReceiver = null;
		}
	}

	public static boolean isPlaying(Context context) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// A missing AudioManager reads as not playing.
		return audioManager != null && audioManager.isMusicActive();
	}

	public static void play(Context context) {
		sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PLAY);
	}

	public static void pause(Context context) {
		sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PAUSE);
	}

	public static void next(Context context) {
		sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_NEXT);
	}

	public static void previous(Context context) {
		sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
	}

	/**
	 * Presses and releases the key; AudioManager hands each to the active player's media session.
	 */
	private static void sendMediaKey(Context context, int keyCode) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The press and the release share one timestamp, so together they form one instant tap.
		long now = SystemClock.uptimeMillis();
		for (int keyAction : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, keyAction, keyCode, 0));
		}
	}
}
