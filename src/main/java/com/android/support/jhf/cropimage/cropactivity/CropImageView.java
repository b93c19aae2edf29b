/*
 * Displays a bitmap through an image matrix that fits it, centred, into the padded view, and draws
 * and drags the crop rectangle in bitmap coordinates. setBitmap and onLayout share the fitPending
 * flag, so a fit asked for before the view has a size happens at the next layout. Touches are
 * shifted by the padding and checked against the rectangle's screen position. Moves are turned
 * back into bitmap distances through the inverted matrix.
 */
package com.android.support.jhf.cropimage.cropactivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the bitmap to crop, fitted into the view, with the crop rectangle
 * over it; dragging the rectangle moves it.
 */
public class CropImageView extends ImageView {

	private Bitmap bitmap;
	private boolean fitPending;
	private HighlightView highlightView;
	private boolean dragging;
	private float lastX;
	private float lastY;

	public CropImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * Shows the bitmap. With resetMatrix it is scaled to fit the view and
	 * centred; otherwise the current image matrix is kept.
	 */
	public void setBitmap(Bitmap bitmap, boolean resetMatrix) {
		this.bitmap = bitmap;
		setImageBitmap(bitmap);
		if (resetMatrix) {
			// Set first, so that if fitToView returns early for lack of a size, onLayout retries
			// it.
			fitPending = true;
			fitToView();
		}
	}

	void setHighlightView(HighlightView highlightView) {
		this.highlightView = highlightView;
		invalidate();
	}

	private void fitToView() {
		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		Matrix m = new Matrix();
		m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
				new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
		setImageMatrix(m);
		fitPending = false;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed || fitPending) {
			fitToView();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (highlightView != null) {
			canvas.save();
			// The image matrix maps into the padded content area, so the highlight is shifted by
			// the padding just as the image is.
			canvas.translate(getPaddingLeft(), getPaddingTop());
			highlightView.draw(canvas, getImageMatrix());
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (highlightView == null) {
			return super.onTouchEvent(event);
		}
		float x = event.getX() - getPaddingLeft();
		float y = event.getY() - getPaddingTop();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragging = highlightView.screenRect(getImageMatrix()).contains(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				// screen distance -> bitmap distance
				float[] delta = { x - lastX, y - lastY };
				// For example, at a fit scale of 0.5, a 10 px finger move becomes 20 px in the
				// bitmap, because mapVectors ignores the translation.
				Matrix inverse = new Matrix();
				getImageMatrix().invert(inverse);
				inverse.mapVectors(delta);
				highlightView.moveBy(delta[0], delta[1]);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		// Stored on every event, including down, so the first move measures from the touch-down
		// point.
		lastX = x;
		lastY = y;
		return true;
	}
}
