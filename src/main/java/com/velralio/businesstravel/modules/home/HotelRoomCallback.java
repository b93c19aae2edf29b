/*
 * Receives a finished managed-profile request for HotelDetailActivity and posts a HotelRoomUpdater
 * through ThreadUtil, which places the loaded profile in the discount list.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.api.member.ManagedProfileResponse;

class HotelRoomCallback extends ManagedProfileResponse {

	final HotelDetailActivity activity;
	
	HotelRoomCallback(HotelDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(RequestTask result) {
		ThreadUtil.post(new HotelRoomUpdater(this));
	}

}
