/*
 * Reloads hotels by calling requestHotels(true) when the result list is pulled. Code 1 in
 * PrepaidSearchMessageHandler is what calls onRefreshComplete.
 */
package com.velralio.businesstravel.modules.home;

import android.widget.ListView;

import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshBase;

class PrepaidSearchRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final PrepaidHotelSearchResultActivity activity;

	PrepaidSearchRefreshListener(PrepaidHotelSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.requestHotels(true);
	}
}
