/*
 * Checks the paths that end in an ACTION_UNLOCK broadcast to the host: the slide bar, the
 * missed-call banner, the four shortcuts and the theme-preview icon. start turns vibration on,
 * sets the missed-call count and begins recording once the theme is up. onlyRequest idles,
 * requires exactly one request and removes it, so each later check sees only new requests.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.AlarmClock;
import android.provider.CallLog;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.evrotia.goscreenlock.theme.elegant.getjar.util.ScreenMetrics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Slide to unlock, the banners, the shortcuts and the theme preview, each ending in a request to
 * the host, which a receiver of its broadcast plays here.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    private RootView root;
    private List<Intent> requests;

    private void start(int calls) {
        Bundle settings = new Bundle();
        // isquake true is what lets the slide vibrate.
        settings.putBoolean("isquake", true);
        settings.putInt("call", calls);
        root = ThemeHost.start(settings);
        // The receiver is registered after start, so broadcasts sent while starting are not
        // recorded.
        requests = ThemeHost.listen(root.getContext(), ScreenMetrics.ACTION_UNLOCK);
    }

    @After
    public void destroy() {
        root.onDestroy();
    }

    private Intent onlyRequest() {
        ThemeHost.idle();
        assertEquals(1, requests.size());
        // Removing the request lets the next onlyRequest in a loop count from zero again.
        return requests.remove(0);
    }

    @Test
    public void slideToUnlockVibratesOnceAndAsksHostOnRelease() {
        start(0);
        View bar = ThemeHost.find(root, SwipeTouchLayout.class).get(0);
        Vibrator vibrator = (Vibrator) root.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        float y = 5;
        long t = 0;
        float third = ScreenConfig.screenWidth / 3f;
        // Raw action codes are used: 0 is down, 2 is move and 1 is up. The first move covers just
        // over a third of the screen width.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 10, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 2, 20 + third, y, 0));
        assertTrue(shadowOf(vibrator).isVibrating());
        // Cancelled by hand so the second move can show whether it vibrates again. It must not,
        // since the slide vibrates once.
        vibrator.cancel();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 2, 40 + third, y, 0));
        assertFalse(shadowOf(vibrator).isVibrating());
        ThemeHost.idle();
        // Nothing is asked before the finger lifts.
        assertTrue(requests.isEmpty());
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 1, 40 + third, y, 0));
        Intent request = onlyRequest();
        // A plain unlock carries an empty type and no intent to open.
        assertEquals("", request.getStringExtra(ScreenMetrics.EXTRA_TYPE));
        assertNull(request.getParcelableExtra(ScreenMetrics.EXTRA_INTENT));
    }

    @Test
    public void shortSlideBouncesBackWithoutRequest() {
        start(0);
        View bar = ThemeHost.find(root, SwipeTouchLayout.class).get(0);
        // A quarter of the width is under the third that is needed, so the panel springs back to
        // margin 0.
        ThemeHost.drag(bar, 10, 10 + ScreenConfig.screenWidth / 4f, 5);
        ThemeHost.idle();
        assertTrue(requests.isEmpty());
        assertEquals(0, ThemeHost.panel(root).rootParams.leftMargin);
    }

    @Test
    public void missedCallBannerDraggedPastThirdOpensCallLog() {
        // Two missed calls make the banner appear.
        start(2);
        MissedCallsView banner = ThemeHost.find(root, MissedCallsView.class).get(0);
        ThemeHost.drag(banner, 10, 20 + ScreenConfig.screenWidth / 3f, 5);
        Intent open = onlyRequest().getParcelableExtra(ScreenMetrics.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(CallLog.Calls.CONTENT_URI, open.getData());

        // A 20 px drag is too short and asks for nothing.
        ThemeHost.drag(banner, 10, 30, 5);
        ThemeHost.idle();
        assertTrue(requests.isEmpty());
    }

    @Test
    public void eachShortcutAsksForItsApp() {
        start(0);
        ShortcutBar shortcuts = ThemeHost.find(root, ShortcutBar.class).get(0);
        // The shortcut children, in order 0 to 3, open these actions.
        String[] expected = { Settings.ACTION_SETTINGS, AlarmClock.ACTION_SHOW_ALARMS,
                Intent.ACTION_MAIN, MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA };
        for (int i = 0; i < 4; i++) {
            shortcuts.getChildAt(i).performClick();
            Intent open = onlyRequest().getParcelableExtra(ScreenMetrics.EXTRA_INTENT);
            assertEquals(expected[i], open.getAction());
        }
    }

    @Test
    public void secondTapOnPreviewIconAsksForThemePreview() {
        start(0);
        Bundle preview = new Bundle();
        preview.putString("type", "themepreview");
        // Param 1 shows the loading icon.
        preview.putInt("param", 1);
        root.onMonitor(preview);
        PagedThemeView panel = ThemeHost.panel(root);
        assertEquals(View.VISIBLE, panel.loadingIcon.getVisibility());
        // The first tap only starts the spin; the request comes with the second tap.
        panel.loadingIcon.performClick();
        assertEquals(panel.spinAnimation, panel.loadingIcon.getAnimation());
        ThemeHost.idle();
        assertTrue(requests.isEmpty());
        panel.loadingIcon.performClick();
        assertEquals("themepreview", onlyRequest().getStringExtra(ScreenMetrics.EXTRA_TYPE));
    }
}
