/*
 * Stacks four bars up from the bottom edge of a FrameLayout. Each bar is placed by bottom gravity
 * plus a bottom margin taken from DimenUtil on a fixed design number. Of the ThemePage callbacks,
 * only releaseBitmaps does any work, and it passes release on to the quick switch bar; buildPages,
 * stopAnimations and resetView are empty.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class BottomPanelView extends FrameLayout implements ThemePage {
    private QuickSwitchBar switchBar;

    public BottomPanelView(Context context, Activity activity) {
        super(context);
        LayoutParams lp;

        // Every child is bottom-anchored, so a larger bottomMargin lifts it higher. From the
        // bottom up the order is: chooser (150), shortcut bar (360), brightness bar (610) and
        // switch bar (800), in the design numbers given to DimenUtil.scaleHeight.
        int height = DimenUtil.scaleHeight(85);
        int width = DimenUtil.scaleWidth(680);
        switchBar = new QuickSwitchBar(context);
        lp = new LayoutParams(width, height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DimenUtil.scaleHeight(800);
        addView(switchBar, lp);

        height = DimenUtil.scaleHeight(60);
        BrightnessBar light = new BrightnessBar(context, activity);
        // The brightness bar is the only child that spans the full width. The other three have
        // fixed widths and are centred horizontally.
        lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height,
                Gravity.BOTTOM);
        lp.bottomMargin = DimenUtil.scaleHeight(610);
        addView(light, lp);

        height = DimenUtil.scaleHeight(120);
        width = DimenUtil.scaleWidth(680);
        ShortcutBar bar = new ShortcutBar(context);
        lp = new LayoutParams(width, height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DimenUtil.scaleHeight(360);
        addView(bar, lp);

        height = DimenUtil.scaleHeight(93);
        width = DimenUtil.scaleWidth(630);
        BackgroundChooser chooser = new BackgroundChooser(context);
        lp = new LayoutParams(width, height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DimenUtil.scaleHeight(150);
        addView(chooser, lp);
    }

    @Override
    public final void buildPages() {
    }

    @Override
    public final void stopAnimations() {
    }

    @Override
    public final void resetView() {
    }

    @Override
    public final void releaseBitmaps() {
        // Only switchBar is kept as a field, so it is the only child released here. The other bars
        // are locals.
        if (switchBar != null) {
            switchBar.recycleResources();
        }
    }
}
