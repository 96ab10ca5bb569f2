/*
 * Bottom bar that drags the whole PagedThemeView sideways and unlocks on release past a threshold.
 * It writes the drag into the host's rootParams.leftMargin and keeps its state in the host fields
 * touchStartX, swipeDeltaX and swipeDone, which the host's resetView and stopAnimations later read
 * to snap back. It consumes every event, so touches on the bar never reach the host's page-swipe
 * handling.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.elegant.getjar.util.ScreenMetrics;

final class SwipeTouchLayout extends FrameLayout {

    final PagedThemeView host;

    SwipeTouchLayout(PagedThemeView host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                host.swipeDone = false;
                host.touchStartX = event.getRawX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past the threshold unlocks without snapping back. Otherwise the root
                // returns to margin 0 with a bounce that starts at the released offset.
                if (host.swipeDone) {
                    ScreenMetrics.unlockScreen(host.getContext(), "");
                } else {
                    host.rootParams.leftMargin = 0;
                    host.setLayoutParams(host.rootParams);
                    TranslateAnimation snap = new TranslateAnimation(host.swipeDeltaX, 0F, 0F, 0F);
                    snap.setInterpolator(new BounceInterpolator());
                    snap.setDuration(400L);
                    host.startAnimation(snap);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                host.swipeDeltaX = event.getRawX() - host.touchStartX;
                if (host.swipeDeltaX > 0.0F) {
                    host.rootParams.leftMargin = (int) host.swipeDeltaX;
                    host.setLayoutParams(host.rootParams);
                    // The threshold is a third of the screen width; for example, 480 gives 160.
                    // Vibration fires only on the move that first crosses it, and dropping back
                    // below clears swipeDone, so crossing again vibrates again.
                    if (host.swipeDeltaX > ScreenConfig.screenWidth / 3) {
                        if (!host.swipeDone) {
                            if (ScreenConfig.vibrateOnSwipe) {
                                ScreenMetrics.vibrate(host.getContext());
                            }
                        }
                        host.swipeDone = true;
                    } else {
                        host.swipeDone = false;
                    }
                } else {
                    // A leftward or zero drag pins the root at margin 0.
                    host.swipeDeltaX = 0.0F;
                    host.swipeDone = false;
                    host.rootParams.leftMargin = 0;
                    host.setLayoutParams(host.rootParams);
                }
                break;
        }
        return true;
    }
}
