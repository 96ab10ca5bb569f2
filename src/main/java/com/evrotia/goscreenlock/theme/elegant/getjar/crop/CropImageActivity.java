package com.evrotia.goscreenlock.theme.elegant.getjar.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image in the intent's data to the shape of aspectX (width / height). A frame of that
 * shape fills the image one way and is dragged along the other; "Save" writes the framed part,
 * scaled to outputX x outputY, to the file Uri in output as outputFormat and ends with RESULT_OK.
 * Back, or an image that can't be read, ends with RESULT_CANCELED.
 */
public final class CropImageActivity extends Activity implements View.OnClickListener {

	private FrameView frameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bitmap image = null;
		try (InputStream in = getContentResolver().openInputStream(intent.getData())) {
			image = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (image == null) {
			finish();
			return;
		}
		frameView = new FrameView(this, image, intent.getFloatExtra("aspectX", 1F));
		// The arrow shows the way the frame moves: up and down when it fills the image's width.
		int arrow = intent.getIntExtra(frameView.vertical ? "arrowVertical" : "arrowHorizontal", 0);
		if (arrow != 0) {
			frameView.arrow = getDrawable(arrow);
		}
		Button save = new Button(this);
		save.setText("Save");
		save.setOnClickListener(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(frameView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		layout.addView(save, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(layout);
	}

	/**
	 * Save: writes the framed part and finishes; a failed write finishes with RESULT_CANCELED.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = getIntent();
		Rect frame = frameView.frame();
		Bitmap cropped = Bitmap.createBitmap(frameView.image, frame.left, frame.top,
				frame.width(), frame.height());
		Bitmap scaled = Bitmap.createScaledBitmap(cropped, intent.getIntExtra("outputX", frame.width()),
				intent.getIntExtra("outputY", frame.height()), true);
		File file = new File(((Uri) intent.getParcelableExtra("output")).getPath());
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			scaled.compress(Bitmap.CompressFormat.valueOf(intent.getStringExtra("outputFormat")), 90, out);
			setResult(RESULT_OK);
		} catch (IOException e) {
			e.printStackTrace();
		}
		finish();
	}

	/**
	 * Shows the image fitted into the view, dimmed outside the frame, with the arrow in the frame's
	 * middle. A drag moves the frame along its free direction, kept inside the image.
	 */
	static final class FrameView extends View {
		final Bitmap image;
		/** True when the frame fills the image's width and so moves up and down. */
		final boolean vertical;
		Drawable arrow;
		private final int frameWidth, frameHeight;
		/** The frame's left (or top, when vertical) edge in image pixels. */
		private float offset;
		private float lastX, lastY;
		private final Paint paint = new Paint();

		FrameView(Context context, Bitmap image, float aspect) {
			super(context);
			this.image = image;
			int w = image.getWidth(), h = image.getHeight();
			vertical = w < h * aspect;
			frameWidth = vertical ? w : Math.round(h * aspect);
			frameHeight = vertical ? Math.round(w / aspect) : h;
			offset = vertical ? (h - frameHeight) / 2F : (w - frameWidth) / 2F;
		}

		/**
		 * The frame in image pixels.
		 */
		Rect frame() {
			int o = Math.round(offset);
			return vertical ? new Rect(0, o, frameWidth, o + frameHeight)
					: new Rect(o, 0, o + frameWidth, frameHeight);
		}

		/**
		 * View pixels per image pixel, the image fitted into the view.
		 */
		private float scale() {
			return Math.min(getWidth() / (float) image.getWidth(),
					getHeight() / (float) image.getHeight());
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float s = scale();
			float left = (getWidth() - image.getWidth() * s) / 2;
			float top = (getHeight() - image.getHeight() * s) / 2;
			Rect frame = frame();
			canvas.save();
			canvas.translate(left, top);
			canvas.scale(s, s);
			canvas.drawBitmap(image, 0, 0, null);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0x99000000);
			canvas.drawRect(0, 0, image.getWidth(), image.getHeight(), paint);
			// The framed part is drawn again over the shade, so only the rest stays dimmed.
			canvas.drawBitmap(image, frame, frame, null);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2 / s);
			paint.setColor(0xFFFFFFFF);
			canvas.drawRect(frame, paint);
			canvas.restore();
			if (arrow != null) {
				int x = Math.round(left + frame.exactCenterX() * s);
				int y = Math.round(top + frame.exactCenterY() * s);
				int halfWidth = arrow.getIntrinsicWidth() / 2, halfHeight = arrow.getIntrinsicHeight() / 2;
				arrow.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
				arrow.draw(canvas);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
				float moved = vertical ? event.getY() - lastY : event.getX() - lastX;
				float max = vertical ? image.getHeight() - frameHeight : image.getWidth() - frameWidth;
				offset = Math.max(0, Math.min(max, offset + moved / scale()));
				invalidate();
			}
			lastX = event.getX();
			lastY = event.getY();
			return true;
		}
	}
}
