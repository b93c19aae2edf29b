/*
 * Receives the finished room-list request and posts a HotelDetailPriceUpdater that carries the
 * task. It posts while holding the activity's monitor, the same lock the detail-info callback
 * takes.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.hotelapi.RoomListHandler;

class HotelDetailPriceCallback extends RoomListHandler {

	final HotelDetailActivity activity;
	
	HotelDetailPriceCallback(HotelDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(RequestTask result) {
		synchronized (activity) {
			ThreadUtil.post(new HotelDetailPriceUpdater(this, result));
		}
	}

}
