package com.evrotia.goscreenlock.theme.elegant.getjar.util;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The theme's one background worker. shutdown stops it; the next getInstance makes a new one.
 */
public final class TaskManager {
	private static final int BLUR_RADIUS = 10;

	private static TaskManager instance;

	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	public static synchronized TaskManager getInstance() {
		if (instance == null) {
			instance = new TaskManager();
		}
		return instance;
	}

	public void execute(Runnable task) {
		worker.execute(task);
	}

	public void shutdown() {
		synchronized (TaskManager.class) {
			if (instance == this) {
				instance = null;
			}
		}
		worker.shutdownNow();
	}

	/**
	 * A blurred copy of bitmap, for the theme-5 backdrop: a box blur of BLUR_RADIUS pixels across
	 * the rows, then down the columns. null stays null.
	 */
	public static Bitmap blurBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		int[] rows = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		boxBlur(pixels, rows, width, height, 1, width);
		boxBlur(rows, pixels, height, width, width, 1);
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Sets each pixel of the lines in dst to the mean ARGB of its BLUR_RADIUS neighbours on
	 * either side in src, by a running sum. A line has length pixels step apart; lines start
	 * stride apart.
	 */
	private static void boxBlur(int[] src, int[] dst, int length, int lines, int step, int stride) {
		int[] sum = new int[4];
		for (int line = 0; line < lines; line++) {
			int start = line * stride;
			int count = 0;
			Arrays.fill(sum, 0);
			for (int i = -BLUR_RADIUS; i < length; i++) {
				int in = i + BLUR_RADIUS, out = i - BLUR_RADIUS - 1;
				if (in < length) {
					addColor(sum, src[start + in * step], 1);
					count++;
				}
				if (out >= 0) {
					addColor(sum, src[start + out * step], -1);
					count--;
				}
				if (i >= 0) {
					dst[start + i * step] = (sum[0] / count) << 24 | (sum[1] / count) << 16
							| (sum[2] / count) << 8 | sum[3] / count;
				}
			}
		}
	}

	private static void addColor(int[] sum, int color, int sign) {
		for (int c = 0; c < 4; c++) {
			sum[c] += sign * (color >>> (24 - 8 * c) & 0xFF);
		}
	}
}
