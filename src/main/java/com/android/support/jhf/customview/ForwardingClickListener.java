/*
 * Passes clicks on the layout's item views to the listener the layout holds at click time, and
 * does nothing when none is set.
 */
package com.android.support.jhf.customview;

import android.view.View;

class ForwardingClickListener implements View.OnClickListener {
	final LinearLayoutForListView listView;

	ForwardingClickListener(LinearLayoutForListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		if (this.listView.getClickListener() != null) {
			this.listView.getClickListener().onClick(v);
		}
	}
}
