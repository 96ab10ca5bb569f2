/*
 * Robolectric tests of RootView's resume, pause, monitor and destroy calls. The call and sms
 * counts come from the settings bundle, and the banners must hide on pause, return on resume and
 * update from onMonitor even while paused. On destroy the backdrop bitmap is recycled,
 * WeatherService is stopped, weather broadcasts no longer reach the city label, and both clocks
 * give up their tick receivers. Pause and resume must leave the number of tick receivers
 * unchanged. With null settings the root builds no children, yet every later lifecycle call must
 * still run without failing.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.elegant.getjar.weather.util.WeatherService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Resume, pause and destroy as the host calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void bannersSlideInOnResumeHideOnPauseAndReturn() {
        Bundle settings = new Bundle();
        // A count of 2 gives the plural text and a count of 1 the singular, as the asserts below
        // show.
        settings.putInt("call", 2);
        settings.putInt("sms", 1);
        RootView root = ThemeHost.start(settings);
        MissedCallsView calls = ThemeHost.find(root, MissedCallsView.class).get(0);
        UnreadSmsView sms = ThemeHost.find(root, UnreadSmsView.class).get(0);
        assertEquals(View.VISIBLE, calls.getVisibility());
        assertEquals("2   missed   calls ", calls.missedCallsText.getText().toString());
        assertEquals("1   unread   message ", sms.unreadText.getText().toString());

        root.onPause();
        assertEquals(View.GONE, calls.getVisibility());
        assertEquals(View.GONE, sms.getVisibility());
        root.onResume();
        assertEquals(View.VISIBLE, calls.getVisibility());
        assertEquals(View.VISIBLE, sms.getVisibility());

        root.onPause();
        Bundle call = new Bundle();
        call.putString("type", "call");
        call.putInt("param", 1);
        // A monitor bundle of type "call" with param 1 shows the banner again even while paused,
        // and replaces the count.
        root.onMonitor(call);
        assertEquals(View.VISIBLE, calls.getVisibility());
        assertEquals("1   missed   call ", calls.missedCallsText.getText().toString());
        root.onDestroy();
    }

    @Test
    public void destroyStopsWeatherAndReleasesBitmaps() {
        RootView root = ThemeHost.start(new Bundle());
        Application app = (Application) root.getContext().getApplicationContext();
        TextView city = (TextView) ThemeHost.find(root, ClockView.class).get(0).getChildAt(1);
        // The panel's background bitmap is read before destroy so its recycling can be checked
        // afterwards.
        Bitmap backdrop = ((BitmapDrawable) ThemeHost.panel(root).getBackground()).getBitmap();
        root.onDestroy();
        assertTrue(backdrop.isRecycled());
        assertEquals(WeatherService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        Intent weather = new Intent("com.evrotia.goscreenlock.theme.elegant.getjar.weatherdfilter");
        weather.putExtra("issucced", true);
        weather.putExtra("cityname", "Oslo");
        // This broadcast names a city and reports success, yet the label keeps "Location", so the
        // weather receiver is gone.
        app.sendBroadcast(weather);
        ThemeHost.idle();
        assertEquals("Location", city.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dialFollowsTicksAfterPauseAndLetsThemGoOnDestroy() {
        RootView root = ThemeHost.start(new Bundle());
        Application app = (Application) root.getContext().getApplicationContext();
        Intent tick = new Intent(Intent.ACTION_TIME_TICK);
        // This baseline count is taken before pause and resume, to check those calls neither add
        // receivers nor drop them.
        int receivers = shadowOf(app).getReceiversForIntent(tick).size();
        ClockView2 dial = ThemeHost.find(root, ClockView2.class).get(0);
        root.onPause();
        root.onResume();
        Bitmap before = ThemeStartTest.drawn(dial);
        TimeZone zone = TimeZone.getDefault();
        try {
            // Three and a half hours on: both hands move at the next tick.
            TimeZone.setDefault(new SimpleTimeZone(
                    zone.getOffset(System.currentTimeMillis()) + 12600000, "later"));
            root.getContext().sendBroadcast(tick);
            ThemeHost.idle();
            assertFalse(before.sameAs(ThemeStartTest.drawn(dial)));
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals(receivers, shadowOf(app).getReceiversForIntent(tick).size());
        root.onDestroy();
        // The top clock and the dial both let their ticks go.
        assertEquals(receivers - 2, shadowOf(app).getReceiversForIntent(tick).size());
    }

    @Test
    public void nullSettingsBuildNothingAndTheLifecycleGoesOn() {
        RootView root = ThemeHost.start(null);
        // Null settings build no children; the calls that follow only have to finish without
        // throwing.
        assertEquals(0, root.getChildCount());
        Bundle call = new Bundle();
        call.putString("type", "call");
        call.putInt("param", 1);
        root.onMonitor(call);
        root.onPause();
        root.onResume();
        root.onDestroy();
    }
}
