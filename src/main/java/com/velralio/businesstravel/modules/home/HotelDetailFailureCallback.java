/*
 * Failure callback for a HotelDetailActivity request. It ignores the status, headers, body and
 * error, and posts a HotelDetailFailureUpdater through ThreadUtil to reset the list.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.http.ResponseCallback;

import org.apache.http.Header;

class HotelDetailFailureCallback implements ResponseCallback {

	final HotelDetailActivity activity;
	
	HotelDetailFailureCallback(HotelDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable e) {
		ThreadUtil.post(new HotelDetailFailureUpdater(this));
	}

}
