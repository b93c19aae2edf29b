package com.android.support.jhf.cropimage.cropactivity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The crop rectangle, kept in bitmap coordinates. It is drawn over the image
 * (the outside darkened) and can be moved inside the image.
 */
public class HighlightView {

	private final Rect imageRect;
	private final RectF cropRect;
	private final boolean circle;
	private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint shadePaint = new Paint();

	HighlightView(Rect imageRect, RectF cropRect, boolean circle) {
		// The rectangles are copied, so later changes to the caller's rects neither move nor
		// resize this crop.
		this.imageRect = new Rect(imageRect);
		this.cropRect = new RectF(cropRect);
		this.circle = circle;
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(3f);
		outlinePaint.setColor(0xFFFF8A00);
		// An alpha of 136 out of 255 darkens the area outside the crop to a little over half.
		shadePaint.setColor(Color.argb(136, 0, 0, 0));
	}

	/** The crop rectangle in bitmap coordinates. */
	public Rect getCropRect() {
		return new Rect(Math.round(cropRect.left), Math.round(cropRect.top),
				Math.round(cropRect.right), Math.round(cropRect.bottom));
	}

	/** The crop rectangle on screen, for a bitmap drawn with this matrix. */
	RectF screenRect(Matrix imageMatrix) {
		RectF r = new RectF();
		imageMatrix.mapRect(r, cropRect);
		return r;
	}

	/** Moves the rectangle by dx/dy bitmap pixels, keeping it inside the image. */
	void moveBy(float dx, float dy) {
		// The clamp keeps the rect inside the image. With the image at 0..100 and the crop at left
		// 10, right 90, dx is limited to -10..10.
		dx = Math.max(imageRect.left - cropRect.left, Math.min(dx, imageRect.right - cropRect.right));
		dy = Math.max(imageRect.top - cropRect.top, Math.min(dy, imageRect.bottom - cropRect.bottom));
		cropRect.offset(dx, dy);
	}

	void draw(Canvas canvas, Matrix imageMatrix) {
		RectF r = screenRect(imageMatrix);
		Path outline = new Path();
		if (circle) {
			outline.addOval(r, Path.Direction.CW);
		} else {
			outline.addRect(r, Path.Direction.CW);
		}
		// The shade path is the outline plus the whole clip area. With EVEN_ODD, the inside of the
		// outline is covered twice and stays clear, so only the outside is darkened.
		Path shade = new Path(outline);
		shade.addRect(new RectF(canvas.getClipBounds()), Path.Direction.CW);
		shade.setFillType(Path.FillType.EVEN_ODD);
		canvas.drawPath(shade, shadePaint);
		canvas.drawPath(outline, outlinePaint);
	}
}
