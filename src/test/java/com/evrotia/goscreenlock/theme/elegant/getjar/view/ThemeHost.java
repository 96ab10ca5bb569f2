/*
 * Test helper acting as the host app: start puts a new RootView into a Robolectric activity and
 * calls its hooks in the host's order. The other static methods search the view tree, feed touch
 * drags, read which resource a drawable was made from and record broadcasts. Posted work runs only
 * when a caller idles the main looper.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host app's part in tests: shows a RootView in an activity and drives it.
 */
public final class ThemeHost {

    public static RootView start(Bundle settings) {
        // setup takes the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RootView root = new RootView(activity);
        activity.setContentView(root);
        // The view is already the content view when onActivity, onStart and onResume run.
        root.onActivity(activity);
        root.onStart(settings);
        root.onResume();
        // Work posted during start has run before a test looks at the views.
        idle();
        return root;
    }

    public static void idle() {
        // Runs what is due now without moving the clock; delayed work needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PagedThemeView panel(RootView root) {
        // Throws IndexOutOfBoundsException if the tree has no PagedThemeView.
        return find(root, PagedThemeView.class).get(0);
    }

    /**
     * Searches depth-first, a view before its children, so get(0) is the outermost or earliest
     * match. For a ClockView2 searched for TextView, that is the first text in child order.
     */
    public static <T> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }

    /** Down at fromX, moves to toX, then up; the events go to the view's dispatchTouchEvent. */
    static void drag(View view, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        // All three events share down time t; the move comes 10 ms and the up 20 ms after it.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    static int drawableId(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Collects the broadcasts of the given actions, as the host's receiver would. */
    static List<Intent> listen(Context context, String... actions) {
        // The list fills only as broadcasts are delivered, which needs the main looper idled; the
        // receiver stays registered.
        List<Intent> received = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, filter);
        return received;
    }
}
