/*
 * Plays the host app's part for the theme under Robolectric, from start to teardown. A weather
 * stub server starts first, and its real port goes into the theme's weather settings before
 * RootView is built. RootView is then driven through the host's calls in order: onActivity,
 * onStart with a settings Bundle, onResume, and later onPause, onStop and onDestroy. Between
 * these, the services the theme started are run by hand, and the main looper and the theme's
 * worker are drained. The decor view is then drawn into a PNG under target.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.evrotia.goscreenlock.theme.elegant.getjar.util.TaskManager;
import com.evrotia.goscreenlock.theme.elegant.getjar.weather.util.WeatherSettings;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import weatherserver.WeatherServer;

/**
 * The start example: plays the lock-screen host app's part under Robolectric, shows the theme on
 * a 720x1280 screen and saves a picture of it. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HostExample {

    @Test
    public void showTheme() throws Exception {
        // Port 0 lets the system pick a free port; the port it chose is read back when the server
        // URL is built below.
        HttpServer weatherServer = WeatherServer.start(Paths.get("stubs/weatherserver/cities.txt"), 0);
        ActivityController<Activity> shown = Robolectric.buildActivity(Activity.class);
        Activity activity = shown.get();
        // The theme has to be set before create(), since the window takes its style when the
        // Activity is created.
        activity.setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        shown.create();
        // commit() writes synchronously, so the values are stored before RootView exists.
        activity.getSharedPreferences(WeatherSettings.PREFS, 0).edit()
                .putString(WeatherSettings.KEY_SERVER_URL,
                        "http://127.0.0.1:" + weatherServer.getAddress().getPort() + "/weather")
                .putInt(WeatherSettings.KEY_LOCATION_MODE, 0)
                .putString(WeatherSettings.KEY_CITY_CODE, "FR-PAR")
                .commit();
        RootView root = new RootView(activity);
        activity.setContentView(root);
        // Once visible, the window is laid out, which gives the decor view the size the bitmap
        // below needs.
        shown.start().resume().visible();
        root.onActivity(activity);
        // These stand for the settings the host hands to the theme's onStart.
        Bundle settings = new Bundle();
        settings.putInt("istime24", 1);
        settings.putString("dateformat", "default");
        settings.putInt("call", 2);
        settings.putInt("sms", 1);
        settings.putInt("batterylevel", 70);
        settings.putInt("batterystate", 1);
        settings.putBoolean("isfullscreen", true);
        root.onStart(settings);
        // Robolectric only records startService calls, so the queued services have to be created
        // and started here.
        runStartedServices((Application) activity.getApplicationContext());
        // Runs the work already posted to the main thread, such as broadcasts sent so far.
        shadowOf(Looper.getMainLooper()).idle();
        // The weather loads on the theme's worker; once it is done, its broadcast is delivered.
        CountDownLatch loaded = new CountDownLatch(1);
        // The worker has a single thread, so this task runs only after the tasks queued before it.
        TaskManager.getInstance().execute(loaded::countDown);
        // The wait ends after 10 seconds even if the latch is never counted down; the result isn't
        // checked.
        loaded.await(10, TimeUnit.SECONDS);
        root.onResume();
        // Moves the paused clock forward one second, running main-thread work that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        View screen = activity.getWindow().getDecorView();
        // With w360dp-h640dp at xhdpi (2 px per dp), the screen is 720x1280 pixels, the theme's
        // design size.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/theme-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved the theme's screen to " + file);
        // The teardown calls come in the reverse order of the start calls.
        root.onPause();
        root.onStop();
        root.onDestroy();
        weatherServer.stop(0);
    }

    /** Runs each service the theme started, as Android would. */
    @SuppressWarnings("unchecked")
    private static void runStartedServices(Application app) throws Exception {
        Intent intent;
        // getNextStartedService removes each Intent it returns, so the loop ends once the queue is
        // empty. Services started by a service run here are picked up too.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Each Intent needs an explicit component, because its class name is what is loaded.
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(
                    intent.getComponent().getClassName());
            // startCommand(0, 1) passes no flags and a start id of 1, as a first start.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }
}
