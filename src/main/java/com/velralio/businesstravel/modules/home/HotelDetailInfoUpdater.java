/*
 * Copies the hotel detail from the finished task onto HotelDetailActivity, appends it to
 * hotelList, and sends message 0 to refresh the adapter. The task must be a HotelDetailHandler, or
 * the cast fails.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.hotelapi.HotelDetailHandler;

class HotelDetailInfoUpdater implements Runnable {

	final HotelDetailInfoCallback owner;
	final RequestTask result;
	
	HotelDetailInfoUpdater(HotelDetailInfoCallback owner, RequestTask result) {
		this.owner = owner;
		this.result = result;
	}
	
	@Override
	public void run() {
		owner.activity.hotelInfo = ((HotelDetailHandler) result).hotelDetail;
		owner.activity.hotelList.add(owner.activity.hotelInfo);
		owner.activity.handler.sendEmptyMessage(0);
	}

}
