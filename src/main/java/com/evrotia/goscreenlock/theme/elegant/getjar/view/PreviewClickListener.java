/*
 * Two-step tap handler for the loading icon. The first tap sets loadRequested and swaps the pulse
 * for the endless spin; the next tap calls ScreenMetrics.launch with "themepreview".
 * PagedThemeView.resetView clears loadRequested again.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.view.View;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;
import com.evrotia.goscreenlock.theme.elegant.getjar.util.ScreenMetrics;

final class PreviewClickListener implements View.OnClickListener {

    final PagedThemeView host;

    PreviewClickListener(PagedThemeView host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (host.loadRequested) {
            ScreenMetrics.launch(host.getContext(), "themepreview", null);
        } else {
            // Clearing first removes the pulse so the spin starts on its own.
            host.loadingIcon.clearAnimation();
            host.loadRequested = true;
            host.loadingIcon.setBackgroundResource(R.drawable.juhua);
            host.loadingIcon.startAnimation(host.spinAnimation);
        }
    }
}
