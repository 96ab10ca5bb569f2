/*
 * Callback for descendants of PagedThemeView that take the Bundle passed to applyExtras.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.os.Bundle;

public abstract interface ExtraDataReceiver {
	
	public abstract void receiveExtras(Bundle extras);
}
