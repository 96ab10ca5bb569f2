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

	public static int scaleHeight(int designPx) {
		return (int) (designPx * ScreenConfig.scaleY);
	}

	public static Bitmap decodeBitmap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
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
	 * The battery wave of ClockView2, sized for its waveRect: the dial's disc in the dial's
	 * translucent white, crossed by wave lines, which ClockView2 reveals from the bottom up.
	 */
	public static Bitmap createWaveBitmap(Context context) {
		int width = Math.max(1, scaleWidth(600));
		int top = (int) (15F * ScreenConfig.scaleY) + scaleWidth(10);
		int radius = Math.max(1, scaleWidth(275));
		Bitmap bitmap = Bitmap.createBitmap(width, top + scaleWidth(550) + (int) (35F * ScreenConfig.scaleY),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0x30FFFFFF);
		canvas.drawCircle(width / 2F, top + radius, radius, paint);
		Path disc = new Path();
		disc.addCircle(width / 2F, top + radius, radius, Path.Direction.CW);
		canvas.clipPath(disc);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(Math.max(1, scaleWidth(4)));
		float amplitude = scaleWidth(10);
		for (int y = top; y < top + 2 * radius; y += Math.max(1, scaleWidth(40))) {
			Path wave = new Path();
			wave.moveTo(0, y);
			for (int x = 0; x <= width; x += 4) {
				wave.lineTo(x, y + amplitude * (float) Math.sin(x * 6 * Math.PI / width));
			}
			canvas.drawPath(wave, paint);
		}
		return bitmap;
	}
}
