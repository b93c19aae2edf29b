/*
 * Builds the call choices for the hotel detail screen. The service line is always added and the
 * hotel's phone is added only when non-empty, each with the number after a colon. It then shows
 * them in the phone dialog and calls pauseAdapter.
 */
package com.velralio.businesstravel.modules.home;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class HotelDetailPhoneClickListener implements View.OnClickListener {

	final HotelDetailActivity activity;
	
	HotelDetailPhoneClickListener(HotelDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List items = new ArrayList();
		items.add("行程宝:400-555-0100");
		
		if (!TextUtils.isEmpty(activity.hotelDocs.phone)) {
			items.add(" 酒店 :" + activity.hotelDocs.phone);
		}
		
		activity.showPhoneDialog(items);
		activity.pauseAdapter();
	}

}
