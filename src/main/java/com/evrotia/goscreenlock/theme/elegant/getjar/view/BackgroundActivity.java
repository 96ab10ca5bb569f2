package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;
import com.evrotia.goscreenlock.theme.elegant.getjar.ThemeSetProvider;
import com.evrotia.goscreenlock.theme.elegant.getjar.crop.CropImageActivity;
import com.evrotia.goscreenlock.theme.elegant.getjar.util.DebugLog;
import com.evrotia.goscreenlock.theme.elegant.getjar.util.ScreenMetrics;

/**
 * Has no layout of its own. It asks for an image, hands it to CropImageActivity, and finishes
 * when the crop returns.
 */
public class BackgroundActivity extends Activity {

	public static final Uri BACKGROUND_URI = Uri.parse("file:///data/data/com.evrotia.goscreenlock.theme.elegant.getjar/files/background.jpg");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		boolean isFullScreen = intent.getBooleanExtra("sIsfullscreen", false);
		
		// ScreenConfig size is set here because the crop output below is sized from it.
		DisplayMetrics dm = getResources().getDisplayMetrics();  
		ScreenMetrics.screenWidth = dm.widthPixels;  
		ScreenMetrics.screenHeight = dm.heightPixels;
		ScreenConfig.screenWidth = ScreenMetrics.screenWidth;
		if(isFullScreen)
		{
			ScreenConfig.screenHeight =  ScreenMetrics.screenHeight;
		}
		else
		{
			// When not full screen, the status bar is taken off the height, so the crop matches
			// the visible area.
			ScreenConfig.screenHeight =  ScreenMetrics.screenHeight - ScreenConfig.getStatusBarHeight(this);
		}
		
		DebugLog.log("xule",
				"BackgroundActivity: Constant.sIsfullscreen =" + ScreenConfig.fullScreen
						+ "Constant.sRealHeight = " + ScreenConfig.screenHeight);
		Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
		pickIntent.setType("image/*");
		try {
			// If no app handles GET_CONTENT, the exception is only printed and no result comes
			// back.
			startActivityForResult(pickIntent, 1001);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Request 1001 is the picked image and 1002 is the crop. Any other code, any cancel, or a
		// pick with no data, sends LAUNCHER_LOCK and finishes.
		if (requestCode == 1001 && resultCode == RESULT_OK && data != null) 
		{
			Intent cropIntent = createCropIntent(data, BACKGROUND_URI);
			if (cropIntent != null) {
				startActivityForResult(cropIntent, 1002);
				// Theme 5 is chosen as soon as the crop is started, not when the crop completes.
				ThemeSetProvider.setTheme(this.getApplicationContext(), 5);
			}
		} 
		else if (requestCode == 1002 && resultCode == RESULT_OK) 
		{
			finish();
		} 
		else 
		{
			sendBroadcast(new Intent("com.evrotia.intent.action.LAUNCHER_LOCK"));
			finish();
		}
	}

	private Intent createCropIntent(Intent data, Uri output) {
		Intent cropIntent = null;
		if (data == null) {
			return null;
		}

		cropIntent = new Intent(this, CropImageActivity.class);

		// Float division gives the width-to-height ratio, e.g. 720 / 1184 ≈ 0.61, sent as aspectX.
		float aspectRatio = (float) (ScreenConfig.screenWidth)/ ScreenConfig.screenHeight;
		cropIntent.setData(data.getData());
		cropIntent.putExtra("output", output);
		cropIntent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		cropIntent.putExtra("scale", true);
		cropIntent.putExtra("aspectX", aspectRatio);
		cropIntent.putExtra("outputX", ScreenConfig.screenWidth);
		cropIntent.putExtra("outputY", ScreenConfig.screenHeight);
		cropIntent.putExtra("arrowHorizontal", R.drawable.camera_crop_width);
		cropIntent.putExtra("arrowVertical", R.drawable.camera_crop_height);
		return cropIntent;
	}

}
