/*
 * Receives the finished hotel-detail request and posts a HotelDetailInfoUpdater that carries the
 * task. It posts while holding the activity's monitor, the same lock the price callback takes.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.hotelapi.HotelDetailHandler;

class HotelDetailInfoCallback extends HotelDetailHandler {

	final HotelDetailActivity activity;
	
	HotelDetailInfoCallback(HotelDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(RequestTask result) {
		synchronized (activity) {
			ThreadUtil.post(new HotelDetailInfoUpdater(this, result));
		}
	}

}
