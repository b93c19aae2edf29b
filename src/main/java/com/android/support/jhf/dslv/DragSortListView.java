package com.android.support.jhf.dslv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.support.debug.R;

/**
 * ListView whose rows can be dragged to a new place by their drag handle (the row's visible view
 * with id drag_handle). While dragging, a copy of the row follows the finger; on release the drop
 * listener gets the row's old and new position. Moving the data is the listener's job.
 */
public class DragSortListView extends ListView {

	/**
	 * Alpha of the floating copy of the dragged row.
	 */
	static final int FLOAT_ALPHA = 180;

	private DropListener dropListener;

	private boolean dragging;
	private int srcPosition;
	private Bitmap floatBitmap;
	private int floatTop;
	private int touchOffset;
	private final Paint floatPaint = new Paint();

	public DragSortListView(Context context) {
		super(context);
		floatPaint.setAlpha(FLOAT_ALPHA);
	}

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		floatPaint.setAlpha(FLOAT_ALPHA);
	}

	public void setDropListener(DropListener listener) {
		this.dropListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Claiming the down event on a handle sends the rest of the gesture to onTouchEvent, not
		// to the row or to the list's own scrolling.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && startDrag((int) event.getX(), (int) event.getY())) {
			return true;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!dragging) {
			return super.onTouchEvent(event);
		}

		final int y = (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE: {
			// touchOffset keeps the copy under the finger at the spot where it was grabbed.
			floatTop = y - touchOffset;
			// Near the top or bottom edge the list scrolls so rows out of sight can be reached.
			final int edge = getHeight() / 6;
			if (y < edge) {
				smoothScrollBy(-edge / 2, 50);
			} else if (y > getHeight() - edge) {
				smoothScrollBy(edge / 2, 50);
			}
			invalidate();
			break;
		}
		case MotionEvent.ACTION_UP: {
			// The drop position is read before stopDrag. The listener is told only when the row
			// actually moved.
			final int to = positionAt(y);
			stopDrag();
			if (null != dropListener && to != srcPosition) {
				dropListener.drop(srcPosition, to);
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
			stopDrag();
			break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragging && null != floatBitmap) {
			// The copy is drawn after the rows so it lies over them. Its x stays at 0, so it only
			// moves vertically.
			canvas.drawBitmap(floatBitmap, 0, floatTop, floatPaint);
		}
	}

	/**
	 * Starts a drag when the touch is on the drag handle of a row.
	 */
	private boolean startDrag(int x, int y) {
		final int position = pointToPosition(x, y);
		// A touch between rows or past the last row starts no drag.
		if (position == INVALID_POSITION) {
			return false;
		}
		final View row = getChildAt(position - getFirstVisiblePosition());
		// A row that has not been laid out can't be copied, because a bitmap needs a width and
		// height above 0.
		if (null == row || row.getWidth() == 0 || row.getHeight() == 0) {
			return false;
		}
		final View handle = row.findViewById(R.id.drag_handle);
		if (null == handle || handle.getVisibility() != View.VISIBLE) {
			return false;
		}

		// The handle's bounds in this list's coordinates.
		int left = 0, top = 0;
		// getLeft and getTop are relative to each parent, so the offsets are summed from the
		// handle up to the row. Adding the row's own offset then gives list coordinates.
		for (View v = handle; v != row && null != v; v = (View) v.getParent()) {
			left += v.getLeft();
			top += v.getTop();
		}
		left += row.getLeft();
		top += row.getTop();
		// Touches outside the handle are left to normal clicks and list scrolling.
		if (x < left || x >= left + handle.getWidth() || y < top || y >= top + handle.getHeight()) {
			return false;
		}

		// The snapshot is taken once, at the start of the drag; the row's later changes don't show
		// in the copy.
		floatBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
		row.draw(new Canvas(floatBitmap));
		srcPosition = position;
		touchOffset = y - row.getTop();
		floatTop = row.getTop();
		dragging = true;
		invalidate();
		return true;
	}

	private void stopDrag() {
		dragging = false;
		if (null != floatBitmap) {
			// The bitmap is freed when the drag ends; each drag makes a new one.
			floatBitmap.recycle();
			floatBitmap = null;
		}
		invalidate();
	}

	/**
	 * @return the position of the row at y; above the first row the first one, below the last row
	 *         the last one
	 */
	private int positionAt(int y) {
		int position = getLastVisiblePosition();
		for (int i = 0; i < getChildCount(); i++) {
			if (y < getChildAt(i).getBottom()) {
				position = getFirstVisiblePosition() + i;
				break;
			}
		}
		// The clamp keeps the position within 0..count-1. With no rows, getCount() - 1 is -1 and
		// the result is 0.
		return Math.max(0, Math.min(position, getCount() - 1));
	}

	/**
	 * Told where a dragged row was dropped.
	 */
	public interface DropListener {

		/**
		 * @param from
		 *            the row's position before the drag
		 * @param to
		 *            the position the row is to have after the move
		 */
		public void drop(int from, int to);
	}
}
