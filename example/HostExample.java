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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RootView root = new RootView(activity);
        activity.setContentView(root);
        root.onActivity(activity);
        Bundle settings = new Bundle();
        settings.putInt("istime24", 1);
        settings.putString("dateformat", "default");
        settings.putInt("call", 2);
        settings.putInt("sms", 1);
        settings.putInt("batterylevel", 70);
        settings.putInt("batterystate", 1);
        settings.putBoolean("isfullscreen", true);
        root.onStart(settings);
        runStartedServices((Application) activity.getApplicationContext());
        root.onResume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/theme-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved the theme's screen to " + file);
    }

    /** Runs each service the theme started, as Android would. */
    @SuppressWarnings("unchecked")
    private static void runStartedServices(Application app) throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(
                    intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }
}
