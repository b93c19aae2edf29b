package com.android.support.jhf.touchimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its image to the view and lets it be zoomed with two fingers (up to
 * {@link #MAX_SCALE} times) and moved while zoomed. While the zoomed image can still move sideways
 * it reports {@link #canScrollHorizontally(int)}, so a GalleryViewPager leaves the drag to it.
 */
public class TouchImageView extends ImageView {

	/**
	 * Relative to the fitted size: 3 means three times the size that fits the view.
	 */
	static final float MAX_SCALE = 3.0f;

	/**
	 * Fits the drawable into the view, centred.
	 */
	private final Matrix baseMatrix = new Matrix();

	/**
	 * The user's zoom and pan on top of baseMatrix.
	 */
	private final Matrix zoomMatrix = new Matrix();

	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();

	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// The image matrix is only drawn with ScaleType.MATRIX.
		super.setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		gestureDetector = new GestureDetector(context, new PanListener());
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// A new image starts unzoomed before it is fitted.
		zoomMatrix.reset();
		updateBaseMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The fit depends on the view size; before layout the size is 0 and baseMatrix stays the
		// identity.
		updateBaseMatrix();
	}

	/**
	 * Drops the zoom, showing the whole image again.
	 */
	public void resetScale() {
		zoomMatrix.reset();
		applyMatrix();
	}

	/**
	 * @return the zoom factor over the fitted image, 1 when not zoomed
	 */
	public float getScale() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		// Zoom is always scaled equally on both axes and never rotated, so MSCALE_X alone is the
		// zoom factor.
		return values[Matrix.MSCALE_X];
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		if (getScale() <= 1.0f || !updateDisplayRect()) {
			return false;
		}
		if (direction < 0) {
			// The 1px margin keeps an image that sits flush with the edge from holding on to the
			// drag.
			return displayRect.left < -1;
		}
		return displayRect.right > getWidth() + 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without an image the touch goes on to the parent.
		if (null == getDrawable()) {
			return false;
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Both detectors see every event; returning true keeps the rest of the gesture coming
		// here.
		return true;
	}

	private void updateBaseMatrix() {
		final Drawable drawable = getDrawable();
		final int viewWidth = getWidth();
		final int viewHeight = getHeight();
		baseMatrix.reset();
		// A missing image or a zero size leaves baseMatrix as the identity.
		if (null != drawable && viewWidth > 0 && viewHeight > 0 && drawable.getIntrinsicWidth() > 0
				&& drawable.getIntrinsicHeight() > 0) {
			RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			RectF dst = new RectF(0, 0, viewWidth, viewHeight);
			// For example, a 1000x500 image in a 500x500 view scales by 0.5 to 500x250 and moves
			// down by 125.
			baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	/**
	 * Keeps the zoomed image covering the view: no gap at an edge while it is larger than the
	 * view, centred where it is smaller.
	 */
	private void checkBounds() {
		if (!updateDisplayRect()) {
			return;
		}
		final float width = displayRect.width(), height = displayRect.height();
		final int viewWidth = getWidth(), viewHeight = getHeight();

		float dx = 0, dy = 0;
		if (width <= viewWidth) {
			// For example, an image 300 wide in a 500-wide view with its left edge at 50 moves by
			// 100 - 50 = 50.
			dx = (viewWidth - width) / 2 - displayRect.left;
		} else if (displayRect.left > 0) {
			dx = -displayRect.left;
		} else if (displayRect.right < viewWidth) {
			dx = viewWidth - displayRect.right;
		}
		if (height <= viewHeight) {
			dy = (viewHeight - height) / 2 - displayRect.top;
		} else if (displayRect.top > 0) {
			dy = -displayRect.top;
		} else if (displayRect.bottom < viewHeight) {
			dy = viewHeight - displayRect.bottom;
		}
		// The correction goes into zoomMatrix; baseMatrix stays the plain fit.
		zoomMatrix.postTranslate(dx, dy);
	}

	private boolean updateDisplayRect() {
		final Drawable drawable = getDrawable();
		if (null == drawable) {
			return false;
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(zoomMatrix);
		displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawMatrix.mapRect(displayRect);
		return true;
	}

	private void applyMatrix() {
		// Bounds are corrected first, so the matrix drawn below is already corrected.
		checkBounds();
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(zoomMatrix);
		setImageMatrix(drawMatrix);
	}

	private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			final float scale = getScale();
			float factor = detector.getScaleFactor();
			// Kept between the fitted size and MAX_SCALE.
			if (scale * factor > MAX_SCALE) {
				// For example, at scale 2.5 a factor of 1.5 would give 3.75, so the factor becomes
				// 3 / 2.5 = 1.2.
				factor = MAX_SCALE / scale;
			} else if (scale * factor < 1.0f) {
				factor = 1.0f / scale;
			}
			zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
			applyMatrix();
			return true;
		}
	}

	private final class PanListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// No panning at the fitted size or during a pinch; the distances are old minus new,
			// hence the negation.
			if (getScale() > 1.0f && !scaleDetector.isInProgress()) {
				zoomMatrix.postTranslate(-distanceX, -distanceY);
				applyMatrix();
			}
			return true;
		}
	}
}
