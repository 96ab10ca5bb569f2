/*
 * Robolectric tests of the volume and brightness seek bars. A fresh RootView is made before each
 * test and destroyed after it. Each test drives a bar with real touch events from slide, then
 * checks the progress against the AudioManager music stream, the window's brightness or the system
 * brightness setting. The brightness tests destroy the first root and start a new one, so the bar
 * they touch belongs to a new activity.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The volume and brightness bars.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    private RootView root;

    @Before
    public void start() {
        root = ThemeHost.start(new Bundle());
    }

    @After
    public void destroy() {
        root.onDestroy();
    }

    /** Drags the bar's thumb from its left end to the given share of its width. */
    private static void slide(SeekBar bar, float share) {
        // The track excludes the padding, so share 0 lands on the left end and share 1 on the
        // right end.
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float y = bar.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Actions 0, 2 and 1 are MotionEvent's down, move and up; the gesture starts at the
        // track's left end.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, bar.getPaddingLeft(), y, 0));
        float x = bar.getPaddingLeft() + width * share;
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, 2, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, 1, x, y, 0));
    }

    @Test
    public void volumeBarSetsMusicVolumeAndFollowsVolumeChanges() throws Exception {
        VolumeView volume = ThemeHost.find(root, VolumeView.class).get(0);
        AudioManager audio = (AudioManager) root.getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        slide(volume.volumeBar, 1f);
        // A slide to the right end must give the stream's full volume.
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        // The bar updates on this broadcast, not on the volume call. ThemeHost.idle lets its
        // delivery run before the checks.
        root.getContext().sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        ThemeHost.idle();
        assertEquals(2, volume.volumeBar.getProgress());
        // Following the change must not make the bar write a different volume back.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void brightnessDragSetsWindowAndReleaseWritesSetting() throws Exception {
        // The next lock shows the theme in a new activity: its window takes the brightness.
        root.onDestroy();
        root = ThemeHost.start(new Bundle());
        BrightnessBar brightness = ThemeHost.find(root, BrightnessBar.class).get(0);
        SeekBar bar = ThemeHost.find(brightness, SeekBar.class).get(0);
        slide(bar, 0.5f);
        // The bar runs from 0 to 255, and the window takes progress / 255; a progress of 128, for
        // example, gives about 0.502.
        int level = bar.getProgress();
        assertEquals(level / 255f,
                ((android.app.Activity) root.getContext()).getWindow().getAttributes().screenBrightness,
                0.001f);
        // When the finger lifts, the same level also goes into the system setting.
        assertEquals(level, Settings.System.getInt(root.getContext().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void brightnessTapWithoutMoveKeepsSetting() throws Exception {
        root.onDestroy();
        // The setting is written before the new start, so the bar begins at 200.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 200);
        root = ThemeHost.start(new Bundle());
        SeekBar bar = ThemeHost.find(ThemeHost.find(root, BrightnessBar.class).get(0), SeekBar.class).get(0);
        assertEquals(200, bar.getProgress());
        // Down and up on the thumb, where the progress already is.
        float x = bar.getPaddingLeft()
                + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 200 / 255f;
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, 1, x, bar.getHeight() / 2f, 0));
        assertEquals(200, bar.getProgress());
        // A tap that does not move the bar leaves both the progress and the setting at 200.
        assertEquals(200, Settings.System.getInt(root.getContext().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS));
    }
}
