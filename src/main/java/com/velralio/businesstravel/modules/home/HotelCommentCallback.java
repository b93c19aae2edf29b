/*
 * Receives a finished review-list request for HotelDetailActivity and posts a HotelCommentUpdater
 * through ThreadUtil; the updater reads loadMore to decide between appending the page and
 * replacing the list.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.hotelapi.HotelReviewListHandler;

class HotelCommentCallback extends HotelReviewListHandler {

	final HotelDetailActivity activity;
	final boolean loadMore;
	
	HotelCommentCallback(HotelDetailActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}
	
	@Override
	public void onComplete(RequestTask result) {
		ThreadUtil.post(new HotelCommentUpdater(this));
	}

}
