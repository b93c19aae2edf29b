/*
 * Pull-to-refresh listener for the hotel result list that calls requestHotels(true) on each pull;
 * message 1 of the result handler is what ends the refresh animation.
 */
package com.velralio.businesstravel.modules.home;

import android.widget.ListView;

import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshBase;

class HotelSearchResultRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final HotelSearchResultActivity activity;
	
	HotelSearchResultRefreshListener(HotelSearchResultActivity a) {
		activity = a;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> paramAnonymousPullToRefreshBase) {
		activity.requestHotels(true);
	}
}
