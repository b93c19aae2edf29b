package com.android.support.jhf.iphonetreeview;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Adapter side of IphoneTreeView: supplies the pinned group header and its state.
 */
public interface TreeViewAdapter {

	/**
	 * No pinned header.
	 */
	public static final int HEADER_GONE = 0;

	/**
	 * The pinned header stays at the top.
	 */
	public static final int HEADER_VISIBLE = 1;

	/**
	 * The pinned header is pushed up by the next group's row as it reaches the top.
	 */
	public static final int HEADER_PUSHED_UP = 2;

	/**
	 * @param childPosition
	 *            -1 when the top row is the group row itself
	 * @return one of HEADER_GONE, HEADER_VISIBLE, HEADER_PUSHED_UP
	 */
	int getHeaderState(int groupPosition, int childPosition);

	/**
	 * Fills the pinned header for the group at the top; alpha runs from 255 down to 0 while the
	 * header is pushed up.
	 */
	void configureHeader(View header, int groupPosition, int childPosition, int alpha);

	int getSectionPosition(int groupPosition);

	Object[] getSections();

	/**
	 * @return the view drawn as the pinned header
	 */
	View createHeaderView();

	/**
	 * Called by IphoneTreeView.setAdapter to update the list, e.g. expanding its groups.
	 */
	void refresh(ExpandableListView listView);
}
