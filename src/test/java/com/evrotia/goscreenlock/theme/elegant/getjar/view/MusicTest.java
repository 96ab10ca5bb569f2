/*
 * Checks the buttons of the first MusicPlayerView: child 0 plays or pauses, and 1 and 2 skip back
 * and forward. Each tap must send exactly one down and one up media key through AudioManager, read
 * from its Robolectric shadow. The play icon flips as soon as it is tapped, and a second later it
 * is set again from whether music is active. The same check also runs at start and on a play-state
 * broadcast.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * The music page's buttons; the media keys go to the active player through AudioManager.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    private RootView root;
    private AudioManager audio;
    private ImageView play;

    @Before
    public void start() {
        root = ThemeHost.start(new android.os.Bundle());
        // Key events are read from this AudioManager's shadow, and music activity is set on it.
        audio = (AudioManager) root.getContext().getSystemService(Context.AUDIO_SERVICE);
        play = (ImageView) ThemeHost.find(root, MusicPlayerView.class).get(0).getChildAt(0);
    }

    @After
    public void destroy() {
        root.onDestroy();
    }

    /** Asserts that the key was pressed and released, in that order, and nothing else. */
    private void assertKeySent(int keyCode) {
        // The list must hold exactly two events, so a repeated or extra key fails the check.
        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        assertEquals(2, keys.size());
        KeyEvent down = keys.get(0);
        KeyEvent up = keys.get(1);
        assertEquals(keyCode, down.getKeyCode());
        assertEquals(KeyEvent.ACTION_DOWN, down.getAction());
        assertEquals(keyCode, up.getKeyCode());
        assertEquals(KeyEvent.ACTION_UP, up.getAction());
        // Clearing lets a second call in the same test count from zero, as
        // previousAndNextSendTheirKeys needs.
        shadowOf(audio).clearDispatchedMediaKeyEvents();
    }

    @Test
    public void playTapFollowsPlayerStateAndIconCatchesUp() {
        // Music is inactive by default, so the tap chooses PLAY and the icon turns to pause at
        // once.
        play.performClick();
        assertKeySent(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertEquals(R.drawable.pause, ThemeHost.drawableId(play));
        // The player did not start: a second later the icon shows play again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.play, ThemeHost.drawableId(play));

        // Now music counts as active, so the same button must send PAUSE.
        shadowOf(audio).setIsMusicActive(true);
        play.performClick();
        assertKeySent(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertEquals(R.drawable.play, ThemeHost.drawableId(play));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second later, the icon follows the still active player back to pause.
        assertEquals(R.drawable.pause, ThemeHost.drawableId(play));
    }

    @Test
    public void previousAndNextSendTheirKeys() {
        MusicPlayerView music = ThemeHost.find(root, MusicPlayerView.class).get(0);
        music.getChildAt(1).performClick();
        assertKeySent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        music.getChildAt(2).performClick();
        assertKeySent(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    @Test
    public void iconShowsPauseAtStartWhilePlayerPlays() {
        // The icon state is read at start, so the root from setUp is destroyed and a new one is
        // built after music is marked active. @After then destroys the new one.
        root.onDestroy();
        shadowOf(audio).setIsMusicActive(true);
        root = ThemeHost.start(new android.os.Bundle());
        play = (ImageView) ThemeHost.find(root, MusicPlayerView.class).get(0).getChildAt(0);
        assertEquals(R.drawable.pause, ThemeHost.drawableId(play));
    }

    @Test
    public void playerStateBroadcastUpdatesIcon() {
        shadowOf(audio).setIsMusicActive(true);
        // ThemeHost.idle below delivers this broadcast on the main looper before the icon is read.
        root.getContext().sendBroadcast(new Intent("com.android.music.playstatechanged"));
        ThemeHost.idle();
        assertEquals(R.drawable.pause, ThemeHost.drawableId(play));
    }
}
