package com.android.support.jhf.cropimage.cropactivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

/**
 * Places the crop rectangle: around the first face found when face detection
 * is on, else in the middle of the image (4/5 of its shorter side), in the
 * aspect ratio asked for. The detection runs on the calling (worker) thread;
 * the rectangle is set on the view through the screen's handler.
 */
public class HighlightSetupRunnable implements Runnable {

	/** Width of the copy faces are searched in. */
	private static final int DETECT_WIDTH = 256;

	private final CropImage cropImage;

	public HighlightSetupRunnable(CropImage cropImage) {
		this.cropImage = cropImage;
	}

	public void run() {
		final Bitmap bitmap = cropImage.sourceBitmap;
		if (bitmap == null) {
			return;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float centerX = width / 2f;
		float centerY = height / 2f;
		// Example: a 1000x600 bitmap gives 600 × 4 / 5 = 480.
		float size = Math.min(width, height) * 4 / 5f;

		FaceDetector.Face face = cropImage.detectFaces ? findFace(bitmap) : null;
		if (face != null) {
			// Maps detector coordinates back to the bitmap. Example: width 1024 with detect width
			// 256 gives scale 4.
			float scale = (float) width / detectWidth(bitmap);
			PointF mid = new PointF();
			face.getMidPoint(mid);
			centerX = mid.x * scale;
			centerY = mid.y * scale;
			// The size is four eye distances, capped at the shorter side of the image.
			size = Math.min(face.eyesDistance() * scale * 4, Math.min(width, height));
		}

		float cropWidth = size;
		float cropHeight = size;
		int aspectX = cropImage.aspectX;
		int aspectY = cropImage.aspectY;
		if (aspectX != 0 && aspectY != 0) {
			if (aspectX > aspectY) {
				// The longer aspect side keeps the size. Example: 16:9 with size 480 gives
				// 480x270.
				cropHeight = cropWidth * aspectY / aspectX;
			} else {
				cropWidth = cropHeight * aspectX / aspectY;
			}
		}
		// Clamping keeps the rectangle inside the image near its edges.
		float left = Math.max(0, Math.min(centerX - cropWidth / 2, width - cropWidth));
		float top = Math.max(0, Math.min(centerY - cropHeight / 2, height - cropHeight));
		final HighlightView view = new HighlightView(new Rect(0, 0, width, height),
				new RectF(left, top, left + cropWidth, top + cropHeight), cropImage.circleCrop);

		cropImage.handler.post(new Runnable() {
			public void run() {
				// The result is dropped if the bitmap was replaced while detection ran.
				if (cropImage.sourceBitmap != bitmap) {
					return;
				}
				cropImage.highlightView = view;
				cropImage.cropImageView.setHighlightView(view);
			}
		});
	}

	/** The detector needs an even width. */
	private static int detectWidth(Bitmap bitmap) {
		int w = Math.min(DETECT_WIDTH, bitmap.getWidth());
		// Example: width 255 gives 254.
		return w - w % 2;
	}

	/** The most confident face in a small RGB_565 copy of the bitmap, or null. */
	private static FaceDetector.Face findFace(Bitmap bitmap) {
		int w = detectWidth(bitmap);
		// A bitmap 1 px wide gives width 0, so no detection is run.
		if (w < 2) {
			return null;
		}
		float scale = (float) w / bitmap.getWidth();
		// A very flat bitmap would otherwise give height 0.
		int h = Math.max(1, (int) (bitmap.getHeight() * scale));
		Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		Matrix m = new Matrix();
		m.setScale(scale, scale);
		new Canvas(small).drawBitmap(bitmap, m, new Paint(Paint.FILTER_BITMAP_FLAG));
		FaceDetector.Face[] faces = new FaceDetector.Face[3];
		int count = new FaceDetector(w, h, faces.length).findFaces(small, faces);
		small.recycle();
		FaceDetector.Face best = null;
		for (int i = 0; i < count; i++) {
			// Strictly greater: on equal confidence the earlier face is kept.
			if (best == null || faces[i].confidence() > best.confidence()) {
				best = faces[i];
			}
		}
		return best;
	}
}
