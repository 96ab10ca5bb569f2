/*
 * Robolectric tests of the background swatches on a started RootView. A plain swatch swaps the
 * backdrop, the first child's bitmap background, at once, and a fresh start shows it again. The
 * fifth swatch instead broadcasts an unlock carrying an intent; the tests start BackgroundActivity
 * from it, answer its GET_CONTENT pick, run CropImageActivity on the picked image and decode what
 * it saved. The tests share the saved file, which is deleted after each test, and the activity
 * field, which start() sets; pickFrom and lockedAgain read that field, so start must run before
 * them.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;
import com.evrotia.goscreenlock.theme.elegant.getjar.crop.CropImageActivity;
import com.evrotia.goscreenlock.theme.elegant.getjar.util.ScreenMetrics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundChooserTest {
	/**
	 * The file the crop saves to. Deleting it after each test keeps one test's image out of the
	 * next test's start.
	 */
	private final File saved = new File(BackgroundActivity.BACKGROUND_URI.getPath());
	private Activity activity;

	@After
	public void deleteBackground() {
		saved.delete();
	}

	private RootView start() {
		RootView root = ThemeHost.start(new Bundle());
		activity = (Activity) root.getContext();
		return root;
	}

	private static ViewGroup chooser(RootView root) {
		return ThemeHost.find(root, BackgroundChooser.class).get(0);
	}

	private static Bitmap backdrop(RootView root) {
		// This cast needs the backdrop to be a BitmapDrawable; any other drawable fails the test
		// here.
		return ((BitmapDrawable) root.getChildAt(0).getBackground()).getBitmap();
	}

	/** Taps the fifth swatch and, as the host, unlocks and starts the intent the broadcast carries. */
	private BackgroundActivity pickFrom(RootView root) {
		chooser(root).getChildAt(4).performClick();
		root.onDestroy();
		// If several unlock broadcasts were sent, the loop keeps the intent from the last one.
		Intent open = null;
		for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
			if (ScreenMetrics.ACTION_UNLOCK.equals(sent.getAction())) {
				open = sent.getParcelableExtra(ScreenMetrics.EXTRA_INTENT);
			}
		}
		// setup() takes the activity through create, start and resume with the carried intent, so
		// its pick request is already recorded.
		return Robolectric.buildActivity(BackgroundActivity.class, open).setup().get();
	}

	@Test
	public void swatchChangesBackdropAtOnceAndKeepsIt() {
		RootView root = start();
		Bitmap blue = BitmapFactory.decodeResource(activity.getResources(), R.drawable.backgurand_blue);
		// The default backdrop must differ from blue, or the check after the tap would prove
		// nothing.
		assertFalse(backdrop(root).sameAs(blue));
		chooser(root).getChildAt(2).performClick();
		assertTrue(backdrop(root).sameAs(blue));
		root.onDestroy();
		// A new root has to read the stored choice, because the tap's state went with the
		// destroyed one.
		root = start();
		assertTrue(backdrop(root).sameAs(blue));
		root.onDestroy();
	}

	/**
	 * Takes the fifth swatch's way with a picked width x height image (red left and top halves,
	 * the rest blue), drags the crop frame by (dx, dy), saves, and returns the saved background.
	 */
	private Bitmap cropPicked(int width, int height, float dx, float dy) throws Exception {
		ShadowActivity background = shadowOf(pickFrom(start()));
		Intent pick = background.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// For 400 x 300, pixel i is red when its column i % 400 is under 200 or its row i / 400 is
		// under 150, so only the bottom right quarter is blue.
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = i % width < width / 2 || i / width < height / 2 ? Color.RED : Color.BLUE;
		}
		File picked = File.createTempFile("picked", ".png");
		picked.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(picked)) {
			Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
					.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The picked file comes back as the result's data, and BackgroundActivity answers by
		// asking for the crop read on the next line.
		background.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent cropIntent = background.getNextStartedActivityForResult().intent;
		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
		// In the crop layout, child 0 is the draggable frame and child 1 the button that saves.
		ViewGroup layout = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
		View frame = layout.getChildAt(0);
		// Large drags push the frame against the image's end; the tests read the saved pixels to
		// find where it stopped.
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
		layout.getChildAt(1).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		assertTrue(crop.isFinishing());
		// Decoding gives null when nothing was saved, and the callers' pixel reads then fail.
		return BitmapFactory.decodeFile(saved.getPath());
	}

	/** Whether the host was asked to lock the screen again. */
	private boolean lockedAgain() {
		boolean locked = false;
		for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
			locked |= "com.evrotia.intent.action.LAUNCHER_LOCK".equals(sent.getAction());
		}
		return locked;
	}

	private static boolean blue(int color) {
		// The margins allow for scaling and compression: the colour must be mostly blue with
		// almost no red.
		return Color.blue(color) > 200 && Color.red(color) < 40;
	}

	@Test
	public void ownImageIsCroppedToScreenAndShownBlurred() throws Exception {
		// Wider than the screen: the frame fills the height and, dragged far right, stops at the
		// right end, where the red-blue edge comes near its left side.
		Bitmap jpg = cropPicked(400, 300, 2000, 0);
		// The saved image is the screen's size, 320 wide and 470 less the status bar high.
		int height = 470 - ScreenConfig.getStatusBarHeight(activity);
		assertEquals(320, jpg.getWidth());
		assertEquals(height, jpg.getHeight());
		assertTrue(blue(jpg.getPixel(80, 400)));
		assertFalse(blue(jpg.getPixel(16, 400)));
		RootView root = start();
		Bitmap shown = backdrop(root);
		assertEquals(height, shown.getHeight());
		// Blurred, red and blue mix near the edge.
		assertTrue(Color.blue(shown.getPixel(16, 400)) > 40 && Color.red(shown.getPixel(16, 400)) > 40);
		root.onDestroy();
	}

	/**
	 * A 100 x 400 image widened to 320 grows fourfold. At x 240 its column is 240 / 3.2 = 75, past
	 * the halfway column 50, and the frame dragged to the bottom puts row 10 in the lower half,
	 * the one blue quarter.
	 */
	@Test
	public void frameFillingTheWidthMovesDown() throws Exception {
		// Taller than the screen: dragged far down, the frame's top right is in the blue part.
		assertTrue(blue(cropPicked(100, 400, 0, 2000).getPixel(240, 10)));
	}

	@Test
	public void cancelledPickLocksAgainAndWritesNothing() {
		ShadowActivity background = shadowOf(pickFrom(start()));
		// A cancelled pick comes back without data.
		background.receiveResult(background.getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		assertTrue(lockedAgain());
		// No crop was asked for, and the asserts after this show nothing was saved.
		assertNull(background.getNextStartedActivityForResult());
		assertFalse(saved.exists());
	}

	@Test
	public void cancelledCropLocksAgain() {
		BackgroundActivity chosen = pickFrom(start());
		ShadowActivity background = shadowOf(chosen);
		// This URI names no file. The crop is only recorded as started and never built, so it is
		// never read.
		background.receiveResult(background.getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///picked.png")));
		// The crop runs on top: its answer comes back here.
		assertFalse(chosen.isFinishing());
		background.receiveResult(background.getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		// Only the crop's cancel finishes BackgroundActivity, which then asks the host to lock
		// again.
		assertTrue(chosen.isFinishing());
		assertTrue(lockedAgain());
	}
}
