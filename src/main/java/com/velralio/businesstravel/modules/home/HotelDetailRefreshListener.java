/*
 * Pull-to-refresh listener for HotelDetailActivity. When the adapter is in mode 1, it asks for the
 * next comment page with loadMore set to true. In every mode it then sends message 1 so the
 * refresh indicator stops.
 */
package com.velralio.businesstravel.modules.home;

import android.widget.ListView;

import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshBase;

class HotelDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final HotelDetailActivity activity;
	
	HotelDetailRefreshListener(HotelDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (1 == activity.adapter.getMode()) {
			activity.loadCommentPage(true);
		}
		// 1: refresh complete
		activity.handler.sendEmptyMessage(1);
	}

}
