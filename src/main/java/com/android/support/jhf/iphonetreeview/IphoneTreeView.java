/*
 * Keeps a header view that is not a list child, so it is measured, laid out and drawn by hand.
 * Each scroll and each layout passes the first visible flat position to configureHeaderView. That
 * method maps the position to a group and child, asks the adapter for the header state, lets the
 * adapter fill the header, and places it at the top or slid upward. The headerVisible flag it sets
 * decides whether dispatchDraw paints the header.
 */
package com.android.support.jhf.iphonetreeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that keeps the header of the group at the top pinned above the list, the way
 * iPhone section lists do. The adapter must implement {@link TreeViewAdapter}.
 */
public class IphoneTreeView extends ExpandableListView implements AbsListView.OnScrollListener {

	private TreeViewAdapter treeAdapter;

	private View headerView;
	/**
	 * Set only in configureHeaderView and placeHeader; dispatchDraw reads it.
	 */
	private boolean headerVisible;
	/**
	 * The measured size of the header, cached for placing it.
	 */
	private int headerWidth;
	private int headerHeight;

	public IphoneTreeView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	public IphoneTreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public IphoneTreeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnScrollListener(this);
	}

	/**
	 * Sets the adapter, takes its pinned header and lets it refresh the list (expanding groups).
	 */
	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		// The cast throws ClassCastException for an adapter that does not implement
		// TreeViewAdapter.
		treeAdapter = (TreeViewAdapter) adapter;
		headerView = treeAdapter.createHeaderView();
		if (null != headerView) {
			headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		requestLayout();
		// refresh is called after super.setAdapter, so the adapter works on the list it now backs,
		// for example to expand groups.
		treeAdapter.refresh(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (null != headerView) {
			// The header is measured with the list's own specs, because it is never added as a
			// child.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (null != headerView) {
			headerView.layout(0, 0, headerWidth, headerHeight);
			// A layout can change the rows without any scroll, so the header state is worked out
			// again here.
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible) {
			// Drawn after the rows, so the header covers them.
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	/**
	 * Places the pinned header for the row at the given flat position.
	 */
	void configureHeaderView(int position) {
		if (null == headerView || null == treeAdapter || getExpandableListAdapter().getGroupCount() == 0) {
			headerVisible = false;
			return;
		}

		final long packedPosition = getExpandableListPosition(position);
		final int groupPosition = getPackedPositionGroup(packedPosition);
		final int childPosition = getPackedPositionChild(packedPosition);
		// A packed position with no group gives -1, for example for a list header or footer row.
		if (groupPosition < 0) {
			headerVisible = false;
			return;
		}

		switch (treeAdapter.getHeaderState(groupPosition, childPosition)) {
		case TreeViewAdapter.HEADER_VISIBLE: {
			treeAdapter.configureHeader(headerView, groupPosition, childPosition, 255);
			placeHeader(0);
			break;
		}
		case TreeViewAdapter.HEADER_PUSHED_UP: {
			// When the next row is the next group's row, it pushes the header up as it nears the
			// top.
			int y = 0;
			final View firstView = getChildAt(0);
			final long nextPacked = getExpandableListPosition(position + 1);
			if (null != firstView && getPackedPositionType(nextPacked) == PACKED_POSITION_TYPE_GROUP
					&& firstView.getBottom() < headerHeight) {
				// For example, with a header 40 px tall and the first row's bottom at 25, y = 25 -
				// 40 = -15, so the header sits 15 px higher.
				y = firstView.getBottom() - headerHeight;
			}
			// With the same numbers, alpha = 255 * 25 / 40 = 159 after integer division; a zero
			// height skips the division and uses 255.
			final int alpha = headerHeight > 0 ? 255 * (headerHeight + y) / headerHeight : 255;
			treeAdapter.configureHeader(headerView, groupPosition, childPosition, alpha);
			placeHeader(y);
			break;
		}
		default:
			headerVisible = false;
			break;
		}
	}

	private void placeHeader(int y) {
		// Only the header's bounds change; dispatchDraw shows it in the new place on the next
		// draw.
		headerView.layout(0, y, headerWidth, headerHeight + y);
		headerVisible = true;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The invalidate redraws the list, so the pinned header follows each scroll step even when
		// the rows need no new layout.
		configureHeaderView(firstVisibleItem);
		invalidate();
	}
}
