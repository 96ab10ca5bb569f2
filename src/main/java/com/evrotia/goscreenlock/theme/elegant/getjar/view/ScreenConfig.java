package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.Context;
import android.util.DisplayMetrics;

import com.evrotia.goscreenlock.theme.elegant.getjar.util.DebugLog;
import com.evrotia.goscreenlock.theme.elegant.getjar.util.ScreenMetrics;

import java.lang.reflect.Field;

/**
 * Process-wide static settings. Screen size and scale stay at 480x800 and 1.0 until initScreenSize
 * runs, and views read them at construction, so it must run first.
 */
public final class ScreenConfig {
   public static float scaleX = 1.0F;
   public static float scaleY = 1.0F;
   public static int screenWidth = 480;
   public static int screenHeight = 800;
   public static int statusBarHeight = 0;
   public static boolean displayDate = true;
   public static String dateFormat = "yyyy-MM-dd";
   public static boolean lockSound = false;
   public static boolean unlockSound = true;
   public static boolean vibrateOnSwipe = true;
   public static int time24 = 1;
   public static int missedCalls = 0;
   public static int unreadMessages = 0;
   public static boolean fullScreen = false;
   public static int batteryStatus = 0;
   public static int batteryLevel = 50;
   public static boolean animateWave = false;
   public static boolean themePreview = false;

   public static int getStatusBarHeight(Context context) {
      // Cached in the static; only a positive value skips the lookup, so a failed or zero result
      // is retried on every call.
      if(statusBarHeight <= 0) {
         // read the internal status_bar_height dimension via reflection
         try {
            Class dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            Object fieldValue = field.get(dimenInstance);
            int resId = Integer.parseInt(fieldValue.toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
         } catch (Exception e) {
            e.printStackTrace();
         }

         DebugLog.log("ThemeDebug", "sStatusBarHeight = " + statusBarHeight);
      }

      return statusBarHeight;
   }

   public static void initScreenSize(Context context) {
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      // ScreenMetrics receives the raw display size, while this class's screenHeight may exclude
      // the status bar.
      ScreenMetrics.screenWidth = metrics.widthPixels;
      ScreenMetrics.screenHeight = metrics.heightPixels;
      screenWidth = ScreenMetrics.screenWidth;
      if(fullScreen) {
         screenHeight = ScreenMetrics.screenHeight;
      } else {
         screenHeight = ScreenMetrics.screenHeight - getStatusBarHeight(context);
      }

      DebugLog.log("ThemeDebug", "132 init: Constant.sRealHeight = " + screenHeight);
      // scale factors relative to a 720x1280 design
      scaleX = (float)screenWidth / 720.0F;
      scaleY = (float)screenHeight / 1280.0F;
   }
}
