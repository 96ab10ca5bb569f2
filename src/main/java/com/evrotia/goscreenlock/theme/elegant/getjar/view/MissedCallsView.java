/*
 * Shows a phone icon and a white text reading the missed-call count, both centred at the top of a
 * FrameLayout. Under centre gravity a right margin shifts a child left and a left margin shifts it
 * right, so the icon moves left by 150 and the text right by 25, and the two sit side by side
 * instead of stacking.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;

public final class MissedCallsView extends FrameLayout {

    /**
     * Public so the owner can rewrite the count. It starts with a fixed text showing 0.
     */
    public TextView missedCallsText;

    public MissedCallsView(Context context) {
        super(context);
        LayoutParams lp;
        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.phone);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.rightMargin = DimenUtil.scaleWidth(150);
        addView(image, lp);

        missedCallsText = new TextView(context);
        missedCallsText.setText("0   missed   calls ");
        missedCallsText.setTextColor(Color.WHITE);
        // The unit is COMPLEX_UNIT_PX, so the number from DimenUtil.scaleWidth is used as pixels
        // with no further sp conversion.
        missedCallsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.scaleWidth(26));
        // PagedThemeView.placeTypeface is read once here, so a later change to that static field
        // does not reach this view.
        missedCallsText.setTypeface(PagedThemeView.placeTypeface);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.leftMargin = DimenUtil.scaleWidth(25);
        addView(missedCallsText, lp);
    }

}
