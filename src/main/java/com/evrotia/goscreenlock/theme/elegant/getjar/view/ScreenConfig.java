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
      int height = statusBarHeight;
      if(height <= 0) {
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

         StringBuilder message = (new StringBuilder("sStatusBarHeight = ")).append(statusBarHeight);
         DebugLog.log("ThemeDebug", message.toString());
         height = statusBarHeight;
      }

      return height;
   }

   public static void initScreenSize(Context context) {
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      int widthPixels = metrics.widthPixels;
      // ScreenMetrics receives the raw display size, while this class's screenHeight may exclude
      // the status bar.
      ScreenMetrics.screenWidth = widthPixels;
      int heightPixels = metrics.heightPixels;
      ScreenMetrics.screenHeight = heightPixels;
      int width = ScreenMetrics.screenWidth;
      screenWidth = width;
      if(fullScreen) {
         int fullHeight = ScreenMetrics.screenHeight;
         screenHeight = fullHeight;
      } else {
         int fullHeight = ScreenMetrics.screenHeight;
         int barHeight = getStatusBarHeight(context);
         int usableHeight = fullHeight - barHeight;
         screenHeight = usableHeight;
      }

      StringBuilder message = (new StringBuilder("132 init: Constant.sRealHeight = ")).append(screenHeight);
      DebugLog.log("ThemeDebug", message.toString());
      // scale factors relative to a 720x1280 design
      float newScaleX = (float)screenWidth / 720.0F;
      scaleX = newScaleX;
      float newScaleY = (float)screenHeight / 1280.0F;
      scaleY = newScaleY;
   }
}
