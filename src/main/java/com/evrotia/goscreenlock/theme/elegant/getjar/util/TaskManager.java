package com.evrotia.goscreenlock.theme.elegant.getjar.util;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The theme's one background worker. shutdown stops it; the next getInstance makes a new one.
 */
public final class TaskManager {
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

	public static Bitmap blurBitmap(Bitmap bitmap) {
		return bitmap;
	}
}
