/*
 * Root of the lock screen theme: a FrameLayout holding a clock, three page dots, a loading icon
 * and a pager three screens wide, of which one screen-width page shows at a time. Horizontal drags
 * on the root move the pager by setting pagerParams.leftMargin to 0, -W or -2W, where W is the
 * screen width. The bottom SwipeTouchLayout moves the whole root through rootParams instead.
 * Lifecycle and data calls reach every descendant through dispatchToChildren, which takes action
 * codes 1 to 6. buildPages must run before resetView, stopAnimations or applyPreviewArgs, because
 * those three use loadingIcon.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;
import com.evrotia.goscreenlock.theme.elegant.getjar.ThemeLifecycle;
import com.evrotia.goscreenlock.theme.elegant.getjar.ThemeSetProvider;

/**
 * 包含三页水平分页容器的根视图，同时作为信号分发中心，负责把生命周期事件和数据
 * 派发给内部所有视图。
 *
 * 页面由手指横向滑动切换，初始显示中间一页。
 */
public final class PagedThemeView extends FrameLayout
        implements ThemeLifecycle, ThemePage {

    /**
     * Shared by every instance and loaded from assets only while still null, so each font file is
     * read on first construction only.
     */
    public static Typeface timeTypeface;
    public static Typeface placeTypeface;

    /**
     * Page where the drag started: 0 is the middle page (margin -W), -1 the left page (margin 0),
     * 1 the right page (margin -2W).
     */
    int currentPage = 0;

    /**
     * Package-visible so PreviewClickListener can start this endless spin on loadingIcon.
     */
    RotateAnimation spinAnimation;
    private AnimationSet pulseAnimation;
    /**
     * Shared with SwipeTouchLayout, which writes leftMargin during the unlock swipe.
     */
    FrameLayout.LayoutParams rootParams;
    private FrameLayout.LayoutParams pagerParams;
    private FrameLayout pager;

    /**
     * Three screen widths, so pagerWidth / 3 is exactly one screen width and the margin
     * comparisons below match exactly; ScreenConfig.screenWidth must hold its value before
     * construction.
     */
    private int pagerWidth = ScreenConfig.screenWidth * 3;

    private Bitmap redBackground;
    private Bitmap purpleBackground;
    private Bitmap blueBackground;
    private Bitmap greenBackground;

    // 分页圆点指示器
    private ImageView dotFirst;
    private ImageView dotSecond;
    private ImageView dotThird;

    /**
     * Package-visible for PreviewClickListener; loadRequested records that the icon's first tap
     * has happened.
     */
    ImageView loadingIcon;
    boolean loadRequested = false;
    /**
     * Raw coordinates where the last pager gesture started; dragDeltaX is the current horizontal
     * offset from touchDownX and is reset to 0 on release.
     */
    float touchDownX;
    float touchDownY;
    float dragDeltaX;

    private Bundle previewArgs;
    /**
     * Created in a field initializer, so it exists before the constructor calls
     * applyThemeBackground, and it is bound to the constructing thread's looper.
     */
    Handler uiHandler = new BlurBackgroundHandler(this);
    Activity hostActivity;
    private Bundle extras;

    /**
     * Unlock swipe state written by SwipeTouchLayout; swipeDeltaX also sets where the snap-back
     * starts in resetView and stopAnimations.
     */
    float touchStartX;
    boolean swipeDone;
    float swipeDeltaX;

    public PagedThemeView(Context context, Activity activity) {
        super(context);
        hostActivity = activity;

        // With TOP|LEFT gravity, changing leftMargin shifts the whole view sideways during the
        // unlock swipe.
        this.rootParams = new FrameLayout.LayoutParams(ScreenConfig.screenWidth,
                ScreenConfig.screenHeight, Gravity.TOP | Gravity.LEFT);
        setLayoutParams(this.rootParams);

        spinAnimation = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setFillAfter(true);
        spinAnimation.setDuration(1500L);
        spinAnimation.setInterpolator(new LinearInterpolator());

        // AnimationSet(false) lets each child keep its own interpolator. The set passes its 1200
        // ms duration to both children, and each repeats endlessly in reverse, fading to 0.4 alpha
        // and shrinking to 0.3 about the centre.
        pulseAnimation = new AnimationSet(false);
        AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.4F);
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatMode(Animation.REVERSE);
        ScaleAnimation scale = new ScaleAnimation(1.0F, 0.3F, 1.0F, 0.3F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scale.setRepeatCount(Animation.INFINITE);
        scale.setRepeatMode(Animation.REVERSE);
        pulseAnimation.addAnimation(alpha);
        pulseAnimation.addAnimation(scale);
        pulseAnimation.setDuration(1200L);

        if (timeTypeface == null) {
            timeTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/timefont.ttf");
        }
        if (placeTypeface == null) {
            placeTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/placefont.ttf");
        }

        // All four backgrounds are decoded first because applyThemeBackground, called just below,
        // reads them.
        redBackground = DimenUtil.decodeBitmap(context,
                R.drawable.backgurand_red);
        purpleBackground = DimenUtil.decodeBitmap(context,
                R.drawable.backgurand_purple);
        blueBackground = DimenUtil.decodeBitmap(context,
                R.drawable.backgurand_blue);
        greenBackground = DimenUtil.decodeBitmap(context,
                R.drawable.backgurand_green);

        applyThemeBackground();
        // This registration is removed in releaseBitmaps.
        ThemeSetProvider.register(this);

        // The pager leaves 140 scaled pixels free at the top for the clock and dots.
        int pagerHeight = ScreenConfig.screenHeight - DimenUtil.scaleHeight(140);
        pagerParams = new FrameLayout.LayoutParams(pagerWidth, pagerHeight,
                Gravity.BOTTOM | Gravity.LEFT);
        // A margin of -W shows the middle page at start; for example, a 480 px screen gives
        // pagerWidth 1440 and leftMargin -480.
        pagerParams.leftMargin = -pagerWidth / 3;
        pager = new FrameLayout(context);
        addView(pager, pagerParams);
    }

    /**
     * Adds the fixed root children and the three pages, then relays action 1 so each ThemePage
     * descendant gets buildPages and each other PageSetupable gets prepareView.
     */
    @Override
    public final void buildPages() {
        // 顶部时钟区域
        ClockView clock = new ClockView(getContext());
        // The clock goes on the root, not on the pager, so page drags leave it in place.
        addView(clock);

        // 分页圆点指示器
        this.dotFirst = new ImageView(getContext());
        // The right margin on the first dot and the left margin on the third spread the three
        // dots about the centre.
        FrameLayout.LayoutParams dot1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dot1.topMargin = DimenUtil.scaleHeight(160);
        dot1.rightMargin = DimenUtil.scaleHeight(30);
        addView(this.dotFirst, dot1);

        this.dotSecond = new ImageView(getContext());
        FrameLayout.LayoutParams dot2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dot2.topMargin = DimenUtil.scaleHeight(160);
        addView(this.dotSecond, dot2);

        this.dotThird = new ImageView(getContext());
        FrameLayout.LayoutParams dot3 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dot3.topMargin = DimenUtil.scaleHeight(160);
        dot3.leftMargin = DimenUtil.scaleHeight(30);
        addView(this.dotThird, dot3);

        // The dots must exist before this call, which reads pagerParams to pick the selected one.
        updateIndicators();

        // 滑动解锁 + 天气面板
        Context ctx = getContext();
        FrameLayout.LayoutParams pageSlide = new FrameLayout.LayoutParams(
                pagerWidth / 3, ScreenConfig.screenHeight - DimenUtil.scaleHeight(120),
                Gravity.BOTTOM | Gravity.LEFT);
        // Layout inside the pager: the weather panel sits at offset 0 (left page), slide unlock at
        // W (middle page) and the bottom panel at 2W (right page).
        pageSlide.leftMargin = pagerWidth / 3;
        pager.addView(new SlideUnlockView(ctx), pageSlide);

        FrameLayout.LayoutParams pageWeather = new FrameLayout.LayoutParams(
                pagerWidth / 3, ScreenConfig.screenHeight - DimenUtil.scaleHeight(120),
                Gravity.BOTTOM | Gravity.LEFT);
        pager.addView(new WeatherPanel(ctx), pageWeather);

        FrameLayout.LayoutParams pageBottom = new FrameLayout.LayoutParams(
                pagerWidth / 3, ScreenConfig.screenHeight - DimenUtil.scaleHeight(120),
                Gravity.BOTTOM | Gravity.LEFT);
        pageBottom.leftMargin = pagerWidth / 3 * 2;
        pager.addView(new BottomPanelView(ctx, hostActivity), pageBottom);

        // 底部滑动区域（向右拖动整个视图解锁）
        SwipeTouchLayout swipeBar = new SwipeTouchLayout(this, ctx);
        int barHeight = DimenUtil.scaleHeight(140);
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
                ScreenConfig.screenWidth, barHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // BOTTOM|CENTER_HORIZONTAL centres the screen-wide bar at the bottom of the three-screen
        // pager, so it lies under the middle page only.
        pager.addView(swipeBar, barParams);

        // 加载状态图标
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                (int) (60F * ScreenConfig.scaleX), (int) (60F * ScreenConfig.scaleX),
                Gravity.TOP | Gravity.RIGHT);
        iconParams.rightMargin = (int) (20F * ScreenConfig.scaleY);
        iconParams.topMargin = (int) (35F * ScreenConfig.scaleY);
        loadingIcon = new ImageView(getContext());
        loadingIcon.setOnClickListener(new PreviewClickListener(this));
        addView(loadingIcon, iconParams);
        // The icon shows only after applyPreviewArgs receives a "themepreview" type with a
        // nonzero "param".
        loadingIcon.setVisibility(View.GONE);

        // Runs last so the clock, dots, pages, swipe bar and icon are all reached.
        dispatchToChildren(this, 1);
    }

    /**
     * Selects the dot whose page matches the pager margin exactly. Margins from the middle of a
     * drag match no case and leave the dots unchanged, so it is called once the margin is exact:
     * after building and after each release.
     */
    private void updateIndicators() {
        if (pagerParams.leftMargin == 0) {
            dotFirst.setImageResource(R.drawable.select);
            dotThird.setImageResource(R.drawable.not_select);
            dotSecond.setImageResource(R.drawable.not_select);
        }
        if (pagerParams.leftMargin == -pagerWidth / 3) {
            dotSecond.setImageResource(R.drawable.select);
            dotFirst.setImageResource(R.drawable.not_select);
            dotThird.setImageResource(R.drawable.not_select);
        }
        if (pagerParams.leftMargin == -pagerWidth / 3 * 2) {
            dotThird.setImageResource(R.drawable.select);
            dotSecond.setImageResource(R.drawable.not_select);
            dotFirst.setImageResource(R.drawable.not_select);
        }
    }

    /**
     * Moves the pager by horizontal drags on the root. ACTION_DOWN decides the gesture: returning
     * true claims the moves and release that follow. A touch in the top 130 scaled pixels of the
     * screen breaks out instead, returns false and so gets no further events.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getRawY();
                if (touchDownY <= DimenUtil.scaleHeight(130)) break;
                touchDownX = event.getRawX();
                // The start page is worked out from the margin that the last release left, so it
                // always agrees with the pager's real position.
                if (pagerParams.leftMargin == -pagerWidth / 3 * 2) {
                    currentPage = 1;
                } else if (pagerParams.leftMargin == 0) {
                    currentPage = -1;
                } else {
                    currentPage = 0;
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel: a drag under 170 scaled pixels springs back to its
                // start page over 500 ms. A longer drag moves one page in the drag direction over
                // 300 ms.
                if (Math.abs(dragDeltaX) < DimenUtil.scaleHeight(170)) {
                    // 松手时回弹到当前页
                    if (currentPage == 0) {
                        // Resetting the margin makes the pager jump home; the animation starts
                        // dragDeltaX away so the jump is not seen. For example, a 100 px drag
                        // starts at +100 and settles at 0 with an overshoot.
                        pagerParams.leftMargin = -pagerWidth / 3;
                        pager.setLayoutParams(pagerParams);
                        TranslateAnimation snap = new TranslateAnimation(
                                dragDeltaX, 0.0F, 0.0F, 0.0F);
                        snap.setInterpolator(new OvershootInterpolator());
                        snap.setDuration(500L);
                        pager.startAnimation(snap);
                    } else if (currentPage == 1) {
                        pagerParams.leftMargin = -pagerWidth / 3 * 2;
                        pager.setLayoutParams(pagerParams);
                        TranslateAnimation snap = new TranslateAnimation(
                                dragDeltaX, 0.0F, 0.0F, 0.0F);
                        snap.setInterpolator(new OvershootInterpolator());
                        snap.setDuration(500L);
                        pager.startAnimation(snap);
                    } else if (currentPage == -1) {
                        pagerParams.leftMargin = 0;
                        pager.setLayoutParams(pagerParams);
                        TranslateAnimation snap = new TranslateAnimation(
                                dragDeltaX, 0.0F, 0.0F, 0.0F);
                        snap.setInterpolator(new OvershootInterpolator());
                        snap.setDuration(500L);
                        pager.startAnimation(snap);
                    }
                } else {
                    // 切换页面
                    if (currentPage == 0) {
                        // Example on a 480 px screen at scale 1: a 200 px right drag from the
                        // middle sets the margin to 0 and animates from 200 - 480 = -280, where
                        // the pager sat at release, to 0.
                        if (dragDeltaX > 0.0F) {
                            pagerParams.leftMargin = 0;
                            pager.setLayoutParams(pagerParams);
                            TranslateAnimation snap = new TranslateAnimation(
                                    dragDeltaX - pagerWidth / 3, 0.0F, 0.0F, 0.0F);
                            snap.setInterpolator(new OvershootInterpolator());
                            snap.setDuration(300L);
                            pager.startAnimation(snap);
                            currentPage = -1;
                        } else {
                            pagerParams.leftMargin = -pagerWidth / 3 * 2;
                            pager.setLayoutParams(pagerParams);
                            TranslateAnimation snap = new TranslateAnimation(
                                    dragDeltaX + pagerWidth / 3, 0.0F, 0.0F, 0.0F);
                            snap.setInterpolator(new OvershootInterpolator());
                            snap.setDuration(300L);
                            pager.startAnimation(snap);
                            currentPage = 1;
                        }
                    } else if (currentPage == 1) {
                        // From the right page, only rightward drags get this far, because
                        // ACTION_MOVE clamps leftward ones to 0 and they snap back. This case
                        // therefore always moves to the middle.
                        pagerParams.leftMargin = -pagerWidth / 3;
                        pager.setLayoutParams(pagerParams);
                        TranslateAnimation snap = new TranslateAnimation(
                                dragDeltaX - pagerWidth / 3, 0.0F, 0.0F, 0.0F);
                        snap.setInterpolator(new OvershootInterpolator());
                        snap.setDuration(300L);
                        pager.startAnimation(snap);
                        currentPage = 0;
                    } else if (currentPage == -1) {
                        // From the left page, only leftward drags reach here, so the move goes to
                        // the middle and the animation starts at dragDeltaX + W.
                        pagerParams.leftMargin = -pagerWidth / 3;
                        pager.setLayoutParams(pagerParams);
                        TranslateAnimation snap = new TranslateAnimation(
                                dragDeltaX + pagerWidth / 3, 0.0F, 0.0F, 0.0F);
                        snap.setInterpolator(new OvershootInterpolator());
                        snap.setDuration(300L);
                        pager.startAnimation(snap);
                        currentPage = 0;
                    }
                }
                // Cleared so that a later tap with no move snaps back from 0 rather than from a
                // stale offset.
                dragDeltaX = 0.0F;
                updateIndicators();
                break;

            case MotionEvent.ACTION_MOVE:
                // On an edge page a drag further outward is clamped to zero and the
                // pager stays put.
                dragDeltaX = event.getRawX() - touchDownX;
                if (currentPage == 0) {
                    // From the middle page, the margin follows the finger both ways with no clamp.
                    pagerParams.leftMargin = (int) (-pagerWidth / 3 + dragDeltaX);
                    pager.setLayoutParams(pagerParams);
                } else if (currentPage == 1) {
                    if (dragDeltaX < 0.0F) {
                        dragDeltaX = 0.0F;
                    } else {
                        pagerParams.leftMargin = (int) (-pagerWidth / 3 * 2 + dragDeltaX);
                        pager.setLayoutParams(pagerParams);
                    }
                } else if (currentPage == -1) {
                    if (dragDeltaX > 0.0F) {
                        dragDeltaX = 0.0F;
                    } else {
                        pagerParams.leftMargin = (int) dragDeltaX;
                        pager.setLayoutParams(pagerParams);
                    }
                }
                break;
        }
        // Once ACTION_DOWN has been claimed, returning false here does not stop the later events
        // of the same gesture.
        return false;
    }

    /**
     * Clears the preview tap state and restarts the pulse on a visible loading icon, which
     * replaces any spin. It then relays action 2 and snaps the root back if the unlock swipe left
     * it offset.
     */
    @Override
    public final void resetView() {
        loadRequested = false;

        // loadRequested was just cleared, so only the visibility decides this.
        if (!loadRequested && loadingIcon.getVisibility() == View.VISIBLE) {
            loadingIcon.clearAnimation();
            loadingIcon.startAnimation(pulseAnimation);
            loadingIcon.setBackgroundResource(R.drawable.juhua);
        }

        dispatchToChildren(this, 2);

        // 把整个根容器回弹复位
        if (this.rootParams.leftMargin != 0) {
            this.rootParams.leftMargin = 0;
            this.setLayoutParams(this.rootParams);
            // Starting at swipeDeltaX puts the root where the swipe left it; it then bounces to 0
            // over 400 ms.
            TranslateAnimation snap = new TranslateAnimation(swipeDeltaX, 0F, 0F, 0F);
            snap.setInterpolator(new BounceInterpolator());
            snap.setDuration(400L);
            this.startAnimation(snap);
        }
    }

    /**
     * Snaps the root back the same way resetView does, then stops the pulse and every page's
     * animations. Calling cancel and reset lets the shared animation start fresh the next time.
     */
    @Override
    public final void stopAnimations() {
        if (this.rootParams.leftMargin != 0) {
            this.rootParams.leftMargin = 0;
            this.setLayoutParams(this.rootParams);
            TranslateAnimation snap = new TranslateAnimation(swipeDeltaX, 0F, 0F, 0F);
            snap.setInterpolator(new BounceInterpolator());
            snap.setDuration(400L);
            this.startAnimation(snap);
        }
        loadingIcon.clearAnimation();
        pulseAnimation.cancel();
        pulseAnimation.reset();
        // Action 3 reaches ThemePage descendants only; ThemeMarker children match a branch but
        // receive no call.
        dispatchToChildren(this, 3);
    }

    /**
     * Passes the four background bitmaps to DimenUtil.recycleBitmap, removes the ThemeSetProvider
     * registration and relays action 4. applyThemeBackground reads these same fields.
     */
    @Override
    public final void releaseBitmaps() {
        DimenUtil.recycleBitmap(redBackground);
        DimenUtil.recycleBitmap(purpleBackground);
        DimenUtil.recycleBitmap(blueBackground);
        DimenUtil.recycleBitmap(greenBackground);

        ThemeSetProvider.unregister();
        dispatchToChildren(this, 4);
    }

    /**
     * Shows the loading icon for a theme preview, stores args and relays action 6. args and its
     * "type" string must be non-null, since equals is called on getString's result. A missing
     * "param" reads as 0 and keeps the icon hidden, and the pulse starts only when
     * ScreenConfig.animateWave is set.
     */
    public final void applyPreviewArgs(Bundle args) {
        if (args.getString("type").equals("themepreview") && args.getInt("param") != 0) {
            // 把提示加载菊花图标显示出来
            loadingIcon.setBackgroundResource(R.drawable.juhua);
            loadingIcon.setVisibility(View.VISIBLE);
            if (ScreenConfig.animateWave) {
                loadingIcon.startAnimation(pulseAnimation);
            }
        }
        previewArgs = args;
        dispatchToChildren(this, 6);
    }

    /**
     * Stores data and relays action 5. That action falls through to action 6, so each descendant
     * also gets the stored preview args when they are non-null; a null data skips receiveExtras.
     */
    public final void applyExtras(Bundle data) {
        extras = data;
        dispatchToChildren(this, 5);
    }

    /**
     * Picks the background from ThemeSetProvider.currentThemeType: 2 gives purple, 3 blue, 4
     * green, and 5 sends a message so BlurBackgroundHandler sets it later. Any other value,
     * including unknown ones, gives red.
     */
    @Override
    public final void applyThemeBackground() {
        int themeType = ThemeSetProvider.currentThemeType(getContext());
        if (themeType == 5) {
            // The handler never reads what value 0; the earlier background stays until the message
            // runs.
            uiHandler.sendEmptyMessage(0);
        } else if (themeType == 2) {
            setBackgroundDrawable(new BitmapDrawable(purpleBackground));
        } else if (themeType == 3) {
            setBackgroundDrawable(new BitmapDrawable(blueBackground));
        } else if (themeType == 4) {
            setBackgroundDrawable(new BitmapDrawable(greenBackground));
        } else {
            setBackgroundDrawable(new BitmapDrawable(redBackground));
        }
    }

    /**
     * Walks every descendant of parent depth-first: each child gets the call for its action, then
     * its own children are visited. The codes are 1 build, 2 reset, 3 stop, 4 release, 5 extras
     * then preview, and 6 preview. The root itself is never called, and a ThemePage child gets
     * only the ThemePage method even if it also implements the matching single-purpose interface.
     */
    private void dispatchToChildren(ViewGroup parent, int action) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // An exception from one child's callback is swallowed and the walk goes on. The
            // recursion sits outside the try, so that child's descendants are still visited.
            try {
                switch (action) {
                    case 1:
                        if (child instanceof ThemePage) {
                            ((ThemePage) child).buildPages();
                        } else if (child instanceof PageSetupable) {
                            ((PageSetupable) child).prepareView();
                        }
                        break;
                    case 2:
                        if (child instanceof ThemePage) {
                            ((ThemePage) child).resetView();
                        } else if (child instanceof PageRefreshable) {
                            ((PageRefreshable) child).resetView();
                        }
                        break;
                    case 3:
                        if (child instanceof ThemePage) {
                            ((ThemePage) child).stopAnimations();
                        } else if (child instanceof ThemeMarker) {
                        }
                        break;
                    case 4:
                        if (child instanceof ThemePage) {
                            ((ThemePage) child).releaseBitmaps();
                        } else if (child instanceof Recyclable) {
                            ((Recyclable) child).recycleResources();
                        }
                        break;
                    case 5:
                        if (child instanceof ExtraDataReceiver) {
                            ExtraDataReceiver receiver = (ExtraDataReceiver) child;
                            // A null extras skips only receiveExtras; the fall-through below still
                            // delivers previewArgs.
                            if (extras != null) receiver.receiveExtras(extras);
                        }
                        // 继续执行下一分支，同时分发预览参数
                    case 6:
                        if (child instanceof PreviewDataReceiver) {
                            PreviewDataReceiver receiver = (PreviewDataReceiver) child;
                            if (previewArgs != null) receiver.receivePreviewArgs(previewArgs);
                        }
                        break;
                }
            } catch (Exception ignored) {
            }
            if (child instanceof ViewGroup) {
                dispatchToChildren((ViewGroup) child, action);
            }
        }
    }
}
