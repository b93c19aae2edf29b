package com.android.support.jhf.androidpulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView with pull-to-refresh; the list calls go to the wrapped ListView.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getScrollOrientation() {
		return Orientation.VERTICAL;
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		// The XML id stays on this view, so findViewById finds the wrapper.
		listView.setId(android.R.id.list);
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		getRefreshableView().setOnScrollListener(listener);
	}

	/**
	 * Ready when the list is empty or its first row is fully shown.
	 */
	@Override
	protected boolean isReadyForPullDown2() {
		final ListView listView = getRefreshableView();
		final Adapter adapter = listView.getAdapter();
		// With no adapter or an empty one, both pulls are allowed.
		if (null == adapter || adapter.isEmpty()) {
			return true;
		}
		// Ready only when row 0 is shown and its top is not above the list's top padding.
		if (listView.getFirstVisiblePosition() <= 0) {
			// Before the list has laid out children, this is null and the list is not ready.
			final View firstVisibleChild = listView.getChildAt(0);
			if (null != firstVisibleChild) {
				return firstVisibleChild.getTop() >= listView.getPaddingTop();
			}
		}
		return false;
	}

	/**
	 * Ready when the list is empty or its last row is fully shown.
	 */
	@Override
	protected boolean isReadyForPullUp2() {
		final ListView listView = getRefreshableView();
		final Adapter adapter = listView.getAdapter();
		if (null == adapter || adapter.isEmpty()) {
			return true;
		}
		final int lastItemPosition = listView.getCount() - 1;
		final int lastVisiblePosition = listView.getLastVisiblePosition();
		if (lastVisiblePosition >= lastItemPosition) {
			// Child indexes count from the first visible row. Example: first 10 and last 14 give
			// child 4.
			final View lastVisibleChild = listView.getChildAt(lastVisiblePosition - listView.getFirstVisiblePosition());
			if (null != lastVisibleChild) {
				// The last row must end within the list's bottom padding.
				return lastVisibleChild.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
			}
		}
		return false;
	}
}
