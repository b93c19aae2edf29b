package com.android.support.jhf.b;

import android.graphics.PixelFormat;
import android.view.WindowManager;

/**
 * Adds the owner's overlay view as a wrap-content application window. Because it is non-focusable
 * and not touch-modal, key input and touches outside its bounds go to the windows behind.
 */
class AddOverlayTask implements Runnable {
	final OverlayHelper owner;

	AddOverlayTask(OverlayHelper owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				PixelFormat.TRANSLUCENT);

		owner.windowManager.addView(owner.overlayView, layoutParams);
	}
}
