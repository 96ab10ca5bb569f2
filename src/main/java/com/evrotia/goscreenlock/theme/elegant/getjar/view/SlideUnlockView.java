package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;
import com.evrotia.goscreenlock.theme.elegant.getjar.util.ScreenMetrics;

/**
 * Lock-screen page holding the clock plus missed-call and unread-SMS banners; dragging a banner
 * past a third of the screen width and releasing opens the phone or SMS app.
 */
public final class SlideUnlockView extends FrameLayout implements View.OnTouchListener, ThemePage, PreviewDataReceiver, PageRefreshable {
   /**
    * Both banners share startX and dragOffset, so only one drag is tracked at a time; dragOffset
    * keeps its last value after release, and resetView springs back from it.
    */
   float startX;
   float dragOffset;
   private MissedCallsView callView;
   private UnreadSmsView smsView;
   private FrameLayout.LayoutParams callParams;
   private FrameLayout.LayoutParams smsParams;
   private ClockView2 clockView;
   private boolean swiped;

   public SlideUnlockView(Context context) {
      super(context);
   }

   public final void buildPages() {
      int clockHeight = DimenUtil.scaleWidth(580);
      FrameLayout.LayoutParams clockParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, clockHeight,
            Gravity.TOP | Gravity.CENTER_HORIZONTAL);
      clockParams.topMargin = DimenUtil.scaleWidth(100);
      this.clockView = new ClockView2(this.getContext());
      this.addView(this.clockView, clockParams);
      this.callParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
            Gravity.TOP | Gravity.CENTER_HORIZONTAL);
      this.callParams.topMargin = DimenUtil.scaleWidth(810);
      this.callView = new MissedCallsView(this.getContext());
      // The banners stay hidden until slideIn makes them visible.
      this.callView.setVisibility(View.GONE);
      this.callView.setOnTouchListener(this);
      this.smsParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
            Gravity.TOP | Gravity.CENTER_HORIZONTAL);
      // The SMS banner sits 80 scaled units above the call banner.
      this.smsParams.topMargin = DimenUtil.scaleWidth(730);
      this.smsView = new UnreadSmsView(this.getContext());
      this.smsView.setOnTouchListener(this);
      this.smsView.setVisibility(View.GONE);
      // Add order sets drawing order: the SMS banner is added last and draws over the call banner
      // where they overlap.
      this.addView(this.callView, this.callParams);
      this.addView(this.smsView, this.smsParams);
      Context context = this.getContext();
      ImageView lineView = new ImageView(context);
      lineView.setImageResource(R.drawable.line);
      FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM);
      lineParams.bottomMargin = DimenUtil.scaleWidth(140);
      this.addView(lineView, lineParams);
      TextView hintView = new TextView(context);
      hintView.setText("> Slide to unlock");
      hintView.setTextColor(Color.WHITE);
      hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.scaleWidth(80));
      hintView.setTypeface(PagedThemeView.placeTypeface);
      FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
      hintParams.bottomMargin = DimenUtil.scaleWidth(15);
      this.addView(hintView, hintParams);
   }

   public final void releaseBitmaps() {
      this.clockView.releaseBitmaps();
   }

   public final void stopAnimations() {
      this.smsView.setVisibility(View.GONE);
      this.callView.setVisibility(View.GONE);
   }

   /**
    * Shows each banner whose count is above zero, with singular text for exactly one; a zero count
    * leaves that banner's visibility unchanged. Any banner still displaced by a drag is then
    * snapped back.
    */
   public final void resetView() {
      if(ScreenConfig.missedCalls > 0) {
         if(ScreenConfig.missedCalls == 1) {
            this.callView.missedCallsText.setText(ScreenConfig.missedCalls + "   missed   call ");
         } else {
            this.callView.missedCallsText.setText(ScreenConfig.missedCalls + "   missed   calls ");
         }

         this.slideIn(this.callView);
      }

      if(ScreenConfig.unreadMessages > 0) {
         if(ScreenConfig.unreadMessages == 1) {
            this.smsView.unreadText.setText(ScreenConfig.unreadMessages + "   unread   message ");
         } else {
            this.smsView.unreadText.setText(ScreenConfig.unreadMessages + "   unread   messages ");
         }

         this.slideIn(this.smsView);
      }

      TranslateAnimation animation;
      if(this.callParams.leftMargin != 0) {
         this.callParams.leftMargin = 0;
         this.callView.setLayoutParams(this.callParams);
         animation = new TranslateAnimation(this.dragOffset, 0.0F, 0.0F, 0.0F);
         animation.setInterpolator(new OvershootInterpolator());
         animation.setDuration(500L);
         this.callView.startAnimation(animation);
      }

      if(this.smsParams.leftMargin != 0) {
         this.smsParams.leftMargin = 0;
         this.smsView.setLayoutParams(this.smsParams);
         animation = new TranslateAnimation(this.dragOffset, 0.0F, 0.0F, 0.0F);
         animation.setInterpolator(new OvershootInterpolator());
         animation.setDuration(500L);
         this.smsView.startAnimation(animation);
      }

   }

   /**
    * Slides the banner in from 300 scaled units to the right while fading it in, both over 500 ms.
    */
   private void slideIn(View view) {
      this.invalidate();
      // false lets each child keep its own interpolator, so the overshoot applies to the
      // translation only.
      AnimationSet set = new AnimationSet(false);
      TranslateAnimation translate = new TranslateAnimation(DimenUtil.scaleWidth(300), 0.0F, 0.0F, 0.0F);
      AlphaAnimation fade = new AlphaAnimation(0.0F, 1.0F);
      translate.setInterpolator(new OvershootInterpolator());
      set.addAnimation(translate);
      set.addAnimation(fade);
      set.setDuration(500L);
      if(view == this.smsView) {
         translate.setStartOffset(0L);
      } else if(view == this.callView) {
         // Only the translation is delayed, so the call banner starts fading in before it moves
         // and trails the SMS banner by 150 ms.
         translate.setStartOffset(150L);
      }

      view.startAnimation(set);
      view.setVisibility(View.VISIBLE);
   }

   public final boolean onTouch(View view, MotionEvent event) {
      switch(event.getAction()) {
      // Returning true is what lets this listener receive the following MOVE and UP events.
      case MotionEvent.ACTION_DOWN:
         this.swiped = false;
         this.startX = event.getRawX();
         return true;
      // UP and CANCEL are handled alike, so a cancel after a completed swipe still opens the app.
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
         TranslateAnimation animation;
         if(!this.swiped) {
            // not dragged far enough: spring the view back into place
            if(view == this.callView) {
               // The margin goes back to 0 at once, and the animation replays the offset visually
               // from dragOffset to 0.
               this.callParams.leftMargin = 0;
               this.callView.setLayoutParams(this.callParams);
               animation = new TranslateAnimation(this.dragOffset, 0.0F, 0.0F, 0.0F);
               animation.setInterpolator(new OvershootInterpolator());
               animation.setDuration(500L);
               this.callView.startAnimation(animation);
            } else {
               this.smsParams.leftMargin = 0;
               this.smsView.setLayoutParams(this.smsParams);
               animation = new TranslateAnimation(this.dragOffset, 0.0F, 0.0F, 0.0F);
               animation.setInterpolator(new OvershootInterpolator());
               animation.setDuration(500L);
               this.smsView.startAnimation(animation);
            }
         } else {
            // Any view other than the call banner is treated as the SMS banner.
            if(view == this.callView) {
               ScreenMetrics.openApp(this.getContext(), "phone");
            } else {
               ScreenMetrics.openApp(this.getContext(), "sms");
            }
         }
         break;
      // The banner's left margin follows the finger and is negative when dragged left.
      case MotionEvent.ACTION_MOVE:
         this.dragOffset = event.getRawX() - this.startX;
         if(view == this.callView) {
            this.callParams.leftMargin = (int)this.dragOffset;
            this.callView.setLayoutParams(this.callParams);
         } else {
            this.smsParams.leftMargin = (int)this.dragOffset;
            this.smsView.setLayoutParams(this.smsParams);
         }

         // a drag beyond a third of the screen width counts as a swipe
         if(Math.abs(this.dragOffset) > ScreenConfig.screenWidth / 3) {
            // Vibrates only on the first move past the threshold; falling back under it clears
            // swiped, so crossing again vibrates again.
            if(!this.swiped && ScreenConfig.vibrateOnSwipe) {
               ScreenMetrics.vibrate(this.getContext());
            }

            this.swiped = true;
         } else {
            this.swiped = false;
         }
      }

      // Every event other than DOWN returns false.
      return false;
   }

   /**
    * Only the banner named by "type" is refreshed, and only when its count is above zero.
    */
   public final void receivePreviewArgs(Bundle bundle) {
      String type = bundle.getString("type");
      if(type.equals("call") && ScreenConfig.missedCalls > 0) {
         if(ScreenConfig.missedCalls == 1) {
            this.callView.missedCallsText.setText(ScreenConfig.missedCalls + "   missed   call ");
         } else {
            this.callView.missedCallsText.setText(ScreenConfig.missedCalls + "   missed   calls ");
         }

         this.slideIn(this.callView);
      }

      if(type.equals("sms") && ScreenConfig.unreadMessages > 0) {
         if(ScreenConfig.unreadMessages == 1) {
            this.smsView.unreadText.setText(ScreenConfig.unreadMessages + "   unread   message ");
         } else {
            this.smsView.unreadText.setText(ScreenConfig.unreadMessages + "   unread   messages ");
         }

         this.slideIn(this.smsView);
      }

   }
}
