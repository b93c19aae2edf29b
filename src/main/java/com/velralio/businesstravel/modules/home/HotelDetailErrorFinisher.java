/*
 * Failure callback for a hotel detail request that shows the error text in a toast and then closes
 * the activity.
 */
package com.velralio.businesstravel.modules.home;

import android.app.Activity;
import android.text.TextUtils;

import com.android.support.jhf.c.ToastUtil;
import com.android.support.jhf.http.ErrorMessages;
import com.android.support.jhf.http.ResponseCallback;

import org.apache.http.Header;

class HotelDetailErrorFinisher implements ResponseCallback {

	final HotelDetailActivity activity;
	
	HotelDetailErrorFinisher(HotelDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable e) {
		// Returns at once unless the context is non-null and an Activity, because the finish step
		// below casts it to Activity.
		if(activity.context == null || !( activity.context instanceof Activity)){
			return ;
		}
		
		StringBuffer errorMsg = new StringBuffer();
		ErrorMessages.appendErrorMessage(errorMsg, e);
		
		// No toast is shown when ErrorMessages adds no text for the throwable.
		if(!TextUtils.isEmpty(errorMsg.toString())){
			ToastUtil.showToast(activity.context, errorMsg.toString());
		}
		
		// Finishes only if the activity is not already finishing, and any exception from this is
		// ignored.
		try {
			if(!((Activity) activity.context).isFinishing()){
				((Activity) activity.context).finish();
			}
		} catch (Exception ex) {
		}
	}

}
