/*
 * Starts the theme with settings bundles as the host would. It checks the built view tree, the top
 * clock's formats and tick, the alarm icon, the battery dial's text and drawing, and swipe paging
 * with its dots. Later changes come in through onMonitor, onResume, onPause or broadcasts. The
 * drawing tests use native graphics, render the dial into a bitmap over black, and compare pixels
 * or whole bitmaps. Each test assigns root itself, and @After destroys only the last one.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Start, top clock, dial and paging, driven through RootView as the host drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeStartTest {
    private RootView root;

    @After
    public void destroy() {
        root.onDestroy();
    }

    private static Bundle settings(int time24, String dateFormat) {
        Bundle settings = new Bundle();
        // istime24 is 1 for 24-hour time and 0 for 12-hour time, as the clock test checks.
        settings.putInt("istime24", time24);
        settings.putString("dateformat", dateFormat);
        // A level of 70 is what the dial test expects to see as 70%.
        settings.putInt("batterylevel", 70);
        return settings;
    }

    private TextView clockText(int index) {
        // In ClockView, child 0 holds the time, child 2 the date and child 3 the alarm icon.
        return (TextView) ThemeHost.find(root, ClockView.class).get(0).getChildAt(index);
    }

    @Test
    public void startBuildsThreePagesAndTopClock() {
        root = ThemeHost.start(settings(1, "default"));
        // Exactly one of each view must be built, so a page added twice would fail.
        assertEquals(1, ThemeHost.find(root, WeatherForecastView.class).size());
        assertEquals(1, ThemeHost.find(root, MusicPlayerView.class).size());
        assertEquals(1, ThemeHost.find(root, VolumeView.class).size());
        assertEquals(1, ThemeHost.find(root, ClockView2.class).size());
        assertEquals(1, ThemeHost.find(root, SlideUnlockView.class).size());
        assertEquals(1, ThemeHost.find(root, QuickSwitchBar.class).size());
        assertEquals(1, ThemeHost.find(root, BrightnessBar.class).size());
        assertEquals(1, ThemeHost.find(root, ShortcutBar.class).size());
        assertEquals(1, ThemeHost.find(root, BackgroundChooser.class).size());
        assertEquals(1, ThemeHost.find(root, ClockView.class).size());
        boolean hint = false;
        // The hint may sit in any TextView of the tree.
        for (TextView text : ThemeHost.find(root, TextView.class)) {
            hint |= text.getText().toString().contains("Slide to unlock");
        }
        assertTrue(hint);
    }

    @Test
    public void topClockFollowsTimeSettingsAndTicks() {
        // An empty date format gives yyyy.M.dd, as asserted.
        root = ThemeHost.start(settings(1, ""));
        Date now = new Date();
        assertEquals(new SimpleDateFormat("HH:mm").format(now), clockText(0).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy.M.dd").format(now), clockText(2).getText().toString());
        // Destroyed here because @After only reaches the second root.
        root.onDestroy();

        root = ThemeHost.start(settings(0, "dd/MM/yyyy"));
        // In 12-hour mode the time has no leading zero and no am or pm.
        assertEquals(new SimpleDateFormat("h:mm").format(now), clockText(0).getText().toString());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(now), clockText(2).getText().toString());

        // The quoted literal makes any date print as ticked. This shows the date is reformatted
        // from the static ScreenConfig.dateFormat when the tick arrives.
        ScreenConfig.dateFormat = "'ticked'";
        root.getContext().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ThemeHost.idle();
        assertEquals("ticked", clockText(2).getText().toString());
    }

    @Test
    public void alarmIconShowsOnlyWithNextAlarm() {
        root = ThemeHost.start(settings(1, ""));
        ImageView alarm = (ImageView) ThemeHost.find(root, ClockView.class).get(0).getChildAt(3);
        assertEquals(View.GONE, alarm.getVisibility());
        // The icon is checked again on onResume, so the setting is written before that call.
        Settings.System.putString(root.getContext().getContentResolver(),
                Settings.System.NEXT_ALARM_FORMATTED, "Mon 7:00");
        root.onResume();
        assertEquals(View.VISIBLE, alarm.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dialPercentAndFillFollowBatteryLevel() {
        root = ThemeHost.start(settings(1, ""));
        ClockView2 dial = ThemeHost.find(root, ClockView2.class).get(0);
        TextView percent = ThemeHost.find(dial, TextView.class).get(0);
        // 70% comes from batterylevel in the start settings.
        assertEquals("70%", percent.getText().toString());
        int fullCentre = dialCentre(dial);

        Bundle level = new Bundle();
        // The host's monitor bundle names the change in type and its value in param.
        level.putString("type", "batterylevel");
        level.putInt("param", 5);
        root.onMonitor(level);
        assertEquals("5%", percent.getText().toString());
        // With the level cut from 70 to 5, the centre pixel, summed over red, green and blue, must
        // be darker.
        assertTrue(
                brightness(fullCentre) > brightness(dialCentre(dial)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void waveRisesWhileChargingAndResumed() {
        Bundle charging = settings(1, "");
        charging.putInt("batterystate", 1);
        root = ThemeHost.start(charging);
        ClockView2 dial = ThemeHost.find(root, ClockView2.class).get(0);
        Bitmap first = drawn(dial);
        // Each draw moves the wave while charging and resumed, so the 42nd frame differs from the
        // first.
        for (int i = 0; i < 40; i++) {
            drawn(dial);
        }
        assertTrue(!first.sameAs(drawn(dial)));

        // After onPause, two draws in a row come out the same.
        root.onPause();
        Bitmap still = drawn(dial);
        assertTrue(still.sameAs(drawn(dial)));
    }

    private static int brightness(int color) {
        // Sums the channels, from 0 for black to 765 for white.
        return android.graphics.Color.red(color) + android.graphics.Color.green(color)
                + android.graphics.Color.blue(color);
    }

    /** The colour at the dial's centre, drawn over black. */
    private static int dialCentre(ClockView2 dial) {
        return drawn(dial).getPixel(dial.getWidth() / 2, DimenUtil.scaleWidth(400));
    }

    static Bitmap drawn(View view) {
        // The bitmap takes the laid-out size; a view with zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The black base makes unpainted pixels dark, so brightness compares only what the dial
        // paints.
        canvas.drawColor(android.graphics.Color.BLACK);
        view.draw(canvas);
        return bitmap;
    }

    @Test
    public void swipeMovesPagerAndMarksDotShortOneSpringsBack() {
        root = ThemeHost.start(settings(1, ""));
        PagedThemeView panel = ThemeHost.panel(root);
        // Child 0 is the sliding frame whose left margin sets the page; children 2 and 3 are the
        // dots.
        FrameLayout pager = (FrameLayout) panel.getChildAt(0);
        ImageView firstDot = (ImageView) panel.getChildAt(2);
        ImageView secondDot = (ImageView) panel.getChildAt(3);
        int width = ScreenConfig.screenWidth;
        float y = ScreenConfig.screenHeight / 2f;
        // The panel opens on the second page.
        assertEquals(R.drawable.select, ThemeHost.drawableId(secondDot));

        // A right drag of half of scaleHeight(170) is too short to turn the page, so the margin
        // stays at minus the screen width.
        ThemeHost.drag(panel, 50, 50 + DimenUtil.scaleHeight(170) / 2f, y);
        assertEquals(-width, ((FrameLayout.LayoutParams) pager.getLayoutParams()).leftMargin);
        assertEquals(R.drawable.select, ThemeHost.drawableId(secondDot));

        // Half the screen width is enough: on a 480 px screen, a 240 px drag moves the frame to
        // margin 0 and selects the first dot.
        ThemeHost.drag(panel, 50, 50 + width / 2f, y);
        assertEquals(0, ((FrameLayout.LayoutParams) pager.getLayoutParams()).leftMargin);
        assertEquals(R.drawable.select, ThemeHost.drawableId(firstDot));
        assertEquals(R.drawable.not_select, ThemeHost.drawableId(secondDot));

        // On the first page, a further right drag has no page to move to.
        ThemeHost.drag(panel, 50, 50 + width / 2f, y);
        assertEquals(0, ((FrameLayout.LayoutParams) pager.getLayoutParams()).leftMargin);
        // A left drag across almost the whole width brings the second page back.
        ThemeHost.drag(panel, width - 10, 10, y);
        assertEquals(-width, ((FrameLayout.LayoutParams) pager.getLayoutParams()).leftMargin);
        assertNotEquals(R.drawable.select, ThemeHost.drawableId(firstDot));
    }
}
