/*
 * Callback for descendants that take the Bundle given to applyPreviewArgs; applyExtras delivers it
 * as well.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.os.Bundle;

public abstract interface PreviewDataReceiver {
	
	public abstract void receivePreviewArgs(Bundle extras);
}
