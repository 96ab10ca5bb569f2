package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;

/**
 * The SMS icon and the count text both sit top-centred. The icon's right margin and the text's
 * left margin push them apart horizontally.
 */
public final class UnreadSmsView extends FrameLayout {

	public TextView unreadText;

	public UnreadSmsView(Context context) {
		super(context);

		ImageView smsView = new ImageView(context);
		smsView.setImageResource(R.drawable.sms);
		FrameLayout.LayoutParams smsParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		smsParams.rightMargin = DimenUtil.scaleWidth(150);
		addView(smsView, smsParams);
		unreadText = new TextView(context);
		// Starts at zero. unreadText is public so the owner can update it.
		unreadText.setText("0" + "   unread   messages ");
		unreadText.setTextColor(Color.WHITE);
		// The size is in pixels from scaled width, so the text grows with screen width like the
		// margins.
		unreadText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.scaleWidth(26));
		unreadText.setTypeface(PagedThemeView.placeTypeface);
		FrameLayout.LayoutParams unreadTextParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		unreadTextParams.leftMargin = DimenUtil.scaleWidth(65);
		addView(unreadText, unreadTextParams);
	}
}
