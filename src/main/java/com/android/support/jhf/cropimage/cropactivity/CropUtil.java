package com.android.support.jhf.cropimage.cropactivity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;

/**
 * Bitmap helpers and the background job runner of the crop screen.
 */
public class CropUtil {

	private CropUtil() {
	}

	/**
	 * Rotates the bitmap by the given degrees. The source is recycled when a
	 * new bitmap was made; without memory for it the source is returned.
	 */
	public static Bitmap rotate(Bitmap b, int degrees) {
		if (degrees == 0 || b == null) {
			return b;
		}
		Matrix m = new Matrix();
		m.setRotate(degrees, b.getWidth() / 2f, b.getHeight() / 2f);
		try {
			Bitmap rotated = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
			// createBitmap may hand back the source itself. The source is recycled only when a new
			// bitmap was made.
			if (rotated != b) {
				b.recycle();
			}
			return rotated;
		} catch (OutOfMemoryError e) {
			return b;
		}
	}

	/**
	 * Makes a targetWidth x targetHeight bitmap from the source: the source is
	 * scaled to cover the target and centred, the overflow is cut off. When
	 * scaleUp is false a smaller source is not enlarged but centred in the
	 * target. The source is left as it is.
	 */
	public static Bitmap transform(Matrix scaler, Bitmap source, int targetWidth, int targetHeight,
			boolean scaleUp) {
		// The larger ratio makes the source cover the target. Example: a 400x200 source into
		// 100x100 uses max(0.25, 0.5) = 0.5, giving 200x100 shifted by -50 horizontally.
		float scale = Math.max((float) targetWidth / source.getWidth(),
				(float) targetHeight / source.getHeight());
		if (!scaleUp && scale > 1f) {
			// Example: a 50x50 source in a 100x100 target stays 50x50 and is shifted by 25, 25.
			// The border keeps the new bitmap's initial pixels.
			scale = 1f;
		}
		scaler.setScale(scale, scale);
		scaler.postTranslate((targetWidth - source.getWidth() * scale) / 2f,
				(targetHeight - source.getHeight() * scale) / 2f);
		// getConfig() can return null. ARGB_8888 is used then.
		Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
		Bitmap target = Bitmap.createBitmap(targetWidth, targetHeight, config);
		new Canvas(target).drawBitmap(source, scaler, new Paint(Paint.FILTER_BITMAP_FLAG));
		return target;
	}

	/**
	 * Shows a progress dialog, runs the job on a worker thread and dismisses
	 * the dialog through the handler when the job is done (or at once when the
	 * activity is destroyed first).
	 */
	public static void startBackgroundJob(MonitoredActivity activity, String title, String message,
			Runnable job, Handler handler) {
		// The dialog is indeterminate and cannot be cancelled by the user.
		ProgressDialog dialog = ProgressDialog.show(activity, title, message, true, false);
		new Thread(new BackgroundJob(activity, job, dialog, handler)).start();
	}

	private static class BackgroundJob implements Runnable, MonitoredActivity.LifeCycleListener {

		private final MonitoredActivity activity;
		private final Runnable job;
		private final ProgressDialog dialog;
		private final Handler handler;
		private final Runnable cleanup = new Runnable() {
			public void run() {
				activity.removeLifeCycleListener(BackgroundJob.this);
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		};

		BackgroundJob(MonitoredActivity activity, Runnable job, ProgressDialog dialog, Handler handler) {
			this.activity = activity;
			this.job = job;
			this.dialog = dialog;
			this.handler = handler;
			activity.addLifeCycleListener(this);
		}

		public void run() {
			try {
				job.run();
			} finally {
				// finally dismisses the dialog even when the job throws.
				handler.post(cleanup);
			}
		}

		@Override
		public void onActivityDestroyed(MonitoredActivity activity) {
			cleanup.run();
			// Also removes the cleanup already posted by a finished job, so it does not run again.
			handler.removeCallbacks(cleanup);
		}
	}
}
