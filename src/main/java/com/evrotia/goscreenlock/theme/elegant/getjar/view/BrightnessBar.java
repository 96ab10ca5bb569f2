/*
 * Builds a horizontal brightness slider with two light icons beside it. The slider starts at the
 * system SCREEN_BRIGHTNESS value and passes every change to BrightnessChangeListener, which reads
 * and writes this view's hostActivity and brightnessLevel fields.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;

/**
 * 屏幕亮度调节条。
 */
public final class BrightnessBar extends FrameLayout {

    private SeekBar brightnessBar = null;
    /**
     * May be null; then the slider starts at 0 and the listener changes neither the window nor the
     * system brightness.
     */
    Activity hostActivity = null;
    /**
     * Last positive slider value, from 0 to 255; it is written to the system setting when a drag
     * ends.
     */
    int brightnessLevel = 0;
    
    public BrightnessBar(Context context, Activity activity) {
        super(context);
        hostActivity = activity;
        int currentLight = 0;
        if(hostActivity != null)
        	{
        		ContentResolver cr = hostActivity.getContentResolver();
        		// A missing setting or a failed read prints the stack trace and leaves
        		// currentLight at 0.
        		try {
        			//获取当前亮度
        			currentLight = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        		}
        		catch (Exception e)
        		{
        			e.printStackTrace();
        		}
        	}
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        		(int)(500 * ScreenConfig.scaleX), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        LayoutInflater factory = LayoutInflater.from(context);
        brightnessBar= (SeekBar) factory.inflate(R.layout.seekbar, null);
        brightnessBar.setLayoutParams(layoutParams);
        brightnessBar.setThumb(getResources().getDrawable(R.drawable.light_select));
        brightnessBar.setPadding((int)(15 * ScreenConfig.scaleX), 0, (int)(15 * ScreenConfig.scaleX), 0);
        
        // 255 matches the range of the system brightness setting, so progress maps one to one onto
        // it.
        brightnessBar.setMax(255);
        // The listener is attached only after this, so the initial setProgress never reaches
        // onProgressChanged and leaves the window untouched.
        brightnessBar.setProgress(currentLight);
        brightnessLevel = currentLight;
        brightnessBar.setId(1301);
        addView(brightnessBar);
        brightnessBar.setOnSeekBarChangeListener(new BrightnessChangeListener(this));
        
        ImageView smallLight = new ImageView(context);
        smallLight.setImageResource(R.drawable.small_light);
        LayoutParams smallLightParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        smallLightParams.topMargin = DimenUtil.scaleWidth(13);
        // With centre-horizontal gravity, the right margin pushes the small icon left of centre
        // and the big icon's left margin pushes it right.
        smallLightParams.rightMargin = DimenUtil.scaleHeight(270);
        addView(smallLight, smallLightParams);
        
        ImageView bigLight = new ImageView(context);
        bigLight.setImageResource(R.drawable.big_light);
        LayoutParams bigLightParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        bigLightParams.leftMargin = DimenUtil.scaleHeight(280);
        addView(bigLight, bigLightParams);
    }
}
