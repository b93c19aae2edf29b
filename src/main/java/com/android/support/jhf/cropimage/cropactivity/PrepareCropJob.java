package com.android.support.jhf.cropimage.cropactivity;

/**
 * The background job started when the crop screen opens: runs the crop
 * preparation (face detection) of the screen on the worker thread.
 */
public class PrepareCropJob implements Runnable {

	private final CropImage cropImage;

	public PrepareCropJob(CropImage cropImage) {
		this.cropImage = cropImage;
	}

	public void run() {
		// If the screen is already closing, the preparation is skipped.
		if (cropImage.isFinishing()) {
			return;
		}
		cropImage.highlightSetup.run();
	}
}
