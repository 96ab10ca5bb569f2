package com.evrotia.goscreenlock.theme.elegant.getjar.music;

/**
 * Told when a music player's play state changes.
 */
public interface MusicStateListener {

	void refreshPlayState();
}
