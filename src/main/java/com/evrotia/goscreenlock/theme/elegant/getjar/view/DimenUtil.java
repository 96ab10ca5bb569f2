package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Turns design pixels of a 720x1280 screen into screen pixels by ScreenConfig's scale, and loads
 * and frees the bitmaps the views draw.
 */
public final class DimenUtil {

	public static int scaleWidth(int designPx) {
		return (int) (designPx * ScreenConfig.scaleX);
	}

	public static int scaledWidth(int designPx) {
		return scaleWidth(designPx);
	}

	public static int scaleByWidth(int designPx) {
		return scaleWidth(designPx);
	}

	public static int scaleSize(int designPx) {
		return scaleWidth(designPx);
	}

	public static int scaleOffset(int designPx) {
		return scaleWidth(designPx);
	}

	public static int scaleHeight(int designPx) {
		return (int) (designPx * ScreenConfig.scaleY);
	}

	public static int scaledHeight(int designPx) {
		return scaleHeight(designPx);
	}

	public static int scaleByHeight(int designPx) {
		return scaleHeight(designPx);
	}

	public static Bitmap decodeBitmap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public static Bitmap loadBitmap(Context context, int resId) {
		return decodeBitmap(context, resId);
	}

	/**
	 * Recycles only a bitmap that is there and not yet recycled, so a second call is harmless.
	 */
	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * The battery wave of ClockView2, sized for its waveRect: a band in the dial's translucent
	 * white whose top edge is a sine wave, filled down to the bottom.
	 */
	public static Bitmap createWaveBitmap(Context context) {
		int width = Math.max(1, scaleSize(600));
		int height = Math.max(1, scaleSize(550) + (int) (50F * ScreenConfig.scaleY));
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		float amplitude = scaleSize(12);
		Path wave = new Path();
		wave.moveTo(0, height);
		for (int x = 0; x <= width; x += 4) {
			wave.lineTo(x, amplitude + amplitude * (float) Math.sin(x * 4 * Math.PI / width));
		}
		wave.lineTo(width, height);
		wave.close();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0x30FFFFFF);
		paint.setStyle(Paint.Style.FILL);
		new Canvas(bitmap).drawPath(wave, paint);
		return bitmap;
	}
}
