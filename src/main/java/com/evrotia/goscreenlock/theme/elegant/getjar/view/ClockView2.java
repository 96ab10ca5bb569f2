package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;

import java.util.Calendar;

/**
 * Clock dial with hour and minute hands and a battery fill under the dial: an animated rising wave
 * while animateWave is on and batteryStatus is 1, otherwise a static segment of a circle.
 */
public final class ClockView2 extends FrameLayout implements ThemePage, PreviewDataReceiver {
   /**
    * The rotated hand bitmaps are drawn smoothed.
    */
   PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
   private int fillOffset = 0;
   private int waveOffset = 0;
   Bitmap hourHand;
   Bitmap minuteHand;
   private RectF hourRect;
   private RectF minuteRect;
   private BroadcastReceiver timeReceiver;
   private float hourAngle;
   private float minuteAngle;
   private TextView percentText;
   private Paint circlePaint;
   private int dialSize;
   private int waveHeight;
   private Bitmap waveBitmap;
   private RectF waveRect;

   public ClockView2(Context context) {
      super(context);
      ImageView plateView = new ImageView(context);
      plateView.setImageResource(R.drawable.clockplate);
      int plateSize = DimenUtil.scaleWidth(550);
      FrameLayout.LayoutParams plateParams = new FrameLayout.LayoutParams(plateSize, plateSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
      plateParams.topMargin = DimenUtil.scaleWidth(10);
      this.addView(plateView, plateParams);
      this.hourHand = DimenUtil.decodeBitmap(context, R.drawable.hour_img);
      this.minuteHand = DimenUtil.decodeBitmap(context, R.drawable.minute_img);
      // Both hands are 28 design units wide (346 to 374), centred on x 360, and end at y 295,
      // which is 15 units past the pivot y of 280 used in dispatchDraw.
      this.hourRect = new RectF((int) (346 * ScreenConfig.scaleX), (int) (105 * ScreenConfig.scaleY), (int) (374 * ScreenConfig.scaleX), (int) (295 * ScreenConfig.scaleY));
      this.minuteRect = new RectF((int) (346 * ScreenConfig.scaleX), (int) (60 * ScreenConfig.scaleY), (int) (374 * ScreenConfig.scaleX), (int) (295 * ScreenConfig.scaleY));
      this.timeReceiver = new TimeTickReceiver(this);
      IntentFilter filter = new IntentFilter();
      filter.addAction(Intent.ACTION_DATE_CHANGED);
      filter.addAction(Intent.ACTION_TIME_TICK);
      // TIME_TICK reaches only receivers registered in code, so registration happens here, and
      // releaseBitmaps must undo it.
      this.getContext().registerReceiver(this.timeReceiver, filter);
      this.circlePaint = new Paint();
      this.circlePaint.setAntiAlias(true);
      this.circlePaint.setColor(0x30FFFFFF);
      this.circlePaint.setStyle(Paint.Style.FILL);
      this.dialSize = DimenUtil.scaleWidth(550);
      this.waveHeight = DimenUtil.scaleWidth(565);
      this.waveBitmap = DimenUtil.createWaveBitmap(context);
      // 600 scaled units wide, centred horizontally, reaching 15 units above the top of the view
      // and 35 below the dial.
      this.waveRect = new RectF((ScreenConfig.screenWidth - DimenUtil.scaleWidth(600)) / 2, -15.0F * ScreenConfig.scaleY, (ScreenConfig.screenWidth + DimenUtil.scaleWidth(600)) / 2, this.dialSize + 35.0F * ScreenConfig.scaleY);
   }

   protected final void dispatchDraw(Canvas canvas) {
      super.dispatchDraw(canvas);
      Paint handPaint = new Paint();
      handPaint.setAntiAlias(true);
      handPaint.setStyle(Paint.Style.FILL);
      canvas.setDrawFilter(this.drawFilter);
      canvas.save();
      // Pivot x 360 is the centre of the 720-wide design grid.
      canvas.rotate(this.minuteAngle % 360.0F, 360.0F * ScreenConfig.scaleX, 280.0F * ScreenConfig.scaleY);
      canvas.drawBitmap(this.minuteHand, null, this.minuteRect, handPaint);
      canvas.restore();
      canvas.save();
      canvas.rotate(this.hourAngle % 360.0F, 360.0F * ScreenConfig.scaleX, 280.0F * ScreenConfig.scaleY);
      canvas.drawBitmap(this.hourHand, null, this.hourRect, handPaint);
      canvas.restore();
      canvas.save();
      if(ScreenConfig.animateWave && ScreenConfig.batteryStatus == 1) {
         // animated rising fill, redrawn every 20 ms
         canvas.clipRect(0, this.waveHeight - this.fillOffset - this.waveOffset, ScreenConfig.screenWidth, this.waveHeight + DimenUtil.scaleWidth(5));
         canvas.drawBitmap(this.waveBitmap, null, this.waveRect, null);
         // Each frame raises the wave one scaled unit. For example, with scaleWidth(565) = 565 and
         // 50% battery, fillOffset is 282, so the wave climbs 289 frames (about 5.8 s) before
         // passing 570 and restarting.
         this.waveOffset += DimenUtil.scaleWidth(1);
         if(this.fillOffset + this.waveOffset > DimenUtil.scaleWidth(570)) {
            this.waveOffset = 0;
         }

         // Re-posting on every draw keeps the loop running while this branch is taken; it stops on
         // the first draw after the condition turns false.
         this.postDelayed(new ClockRedrawTask(this), 20L);
      } else {
         // Only the part of the circle below dialSize - fillOffset survives the clip, so the
         // filled height grows with batteryLevel.
         canvas.clipRect(0, this.dialSize - this.fillOffset, ScreenConfig.screenWidth, this.dialSize + DimenUtil.scaleWidth(10));
         canvas.drawCircle(ScreenConfig.screenWidth / 2, this.dialSize / 2 + DimenUtil.scaleWidth(10), this.dialSize / 2, this.circlePaint);
      }

      canvas.restore();
   }

   public final void buildPages() {
      this.percentText = new TextView(this.getContext());
      this.percentText.setTextColor(Color.BLACK);
      this.percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.scaleWidth(30));
      this.percentText.setTypeface(PagedThemeView.placeTypeface);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.TOP | Gravity.CENTER_HORIZONTAL);
      params.topMargin = DimenUtil.scaleWidth(360);
      this.addView(this.percentText, params);
   }

   public final void releaseBitmaps() {
      DimenUtil.recycleBitmap(this.waveBitmap);
      DimenUtil.recycleBitmap(this.hourHand);
      DimenUtil.recycleBitmap(this.minuteHand);
      // The null check makes a second call harmless, since unregistering a receiver twice throws.
      if(this.timeReceiver != null) {
         this.getContext().unregisterReceiver(this.timeReceiver);
         this.timeReceiver = null;
      }
   }

   public final void stopAnimations() {
   }

   public final void resetView() {
      this.percentText.setText(String.valueOf(ScreenConfig.batteryLevel) + "%");
      this.updateBatteryLevel();
      this.updateClockHands();
   }

   final void updateClockHands() {
      Calendar calendar = Calendar.getInstance();
      int hour = calendar.get(Calendar.HOUR_OF_DAY);
      int minute = calendar.get(Calendar.MINUTE);
      // The hour hand moves 30° per hour plus 0.5° per minute, and the minute hand 6° per minute.
      // For example, 14:30 gives 435°, drawn as 75° after the % 360 in dispatchDraw.
      this.hourAngle = 30.0F * hour + 30.0F * minute / 60.0F;
      this.minuteAngle = 6 * minute;
      this.invalidate();
   }

   private void updateBatteryLevel() {
      // Restarts the wave from the new fill level.
      this.waveOffset = 0;
      // Integer arithmetic; for example, 565 * 50 / 100 = 282.
      this.fillOffset = DimenUtil.scaleWidth(565) * ScreenConfig.batteryLevel / 100;
      this.invalidate();
   }

   public final void receivePreviewArgs(Bundle bundle) {
      this.percentText.setText(String.valueOf(ScreenConfig.batteryLevel) + "%");
      String type = bundle.getString("type");
      // Both preview types recompute the fill from the current batteryLevel.
      if(type.equals("batterystate")) {
         this.updateBatteryLevel();
      } else if(type.equals("batterylevel")) {
         this.updateBatteryLevel();
      }

   }
}
