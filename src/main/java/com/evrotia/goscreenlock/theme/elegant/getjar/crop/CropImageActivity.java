package com.evrotia.goscreenlock.theme.elegant.getjar.crop;

import android.app.Activity;

// SKELETON: filled by the background issue.
public final class CropImageActivity extends Activity {
}
