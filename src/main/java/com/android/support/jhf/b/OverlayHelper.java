/*
 * Hides a content view and shows an overlay view in its own window until detach removes it. The
 * window is added later by a posted AddOverlayTask, which reads this helper's package-visible
 * overlayView and windowManager.
 */
package com.android.support.jhf.b;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

public class OverlayHelper {
	private Context context;
	/**
	 * Created on the constructing thread, which must have a Looper; attach posts to that thread.
	 */
	private Handler handler = new Handler();
	private View contentView;
	View overlayView;

	WindowManager windowManager;

	public OverlayHelper(Context context) {
		this.context = context;
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
	}

	public void attach(View overlayView, View contentView) {
		this.contentView = contentView;
		this.overlayView = overlayView;

		this.contentView.setVisibility(View.INVISIBLE);
		handler.post(new AddOverlayTask(this));
	}

	public void showContent() {
		contentView.setVisibility(View.VISIBLE);
	}

	public void hideContent() {
		contentView.setVisibility(View.INVISIBLE);
	}

	public void detach() {
		windowManager.removeView(overlayView);
	}
}
