/*
 * Handler that PagedThemeView messages when the theme type is 5; each message it handles rebuilds
 * the host's background from a wallpaper bitmap.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.evrotia.goscreenlock.theme.elegant.getjar.util.ScreenMetrics;
import com.evrotia.goscreenlock.theme.elegant.getjar.util.TaskManager;

final class BlurBackgroundHandler extends Handler {

    final PagedThemeView host;

    BlurBackgroundHandler(PagedThemeView host) {
        this.host = host;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The message's what and args are never read, so any message triggers one fetch, one
        // TaskManager.blurBitmap pass and one background swap.
        Bitmap wallpaper = ScreenMetrics.getWallpaper(host.getContext());
        Bitmap blurred = TaskManager.blurBitmap(wallpaper);
        host.setBackgroundDrawable(new BitmapDrawable(blurred));
    }
}
