/*
 * Handles row taps on the hotel detail list only when the adapter is in mode 0. Rows 0 and 1 are
 * ignored, row 2 opens the date selector, and rows from 3 on are rate plans.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;
import android.widget.AdapterView;

import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.model.HotelPrice;

class HotelRoomItemClickListener implements AdapterView.OnItemClickListener {

	final HotelDetailActivity activity;
	
	HotelRoomItemClickListener(HotelDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.adapter.getMode() == 0) {
			if (position != 0 && 1 != position) {
				if (2 == position) {
					activity.openDateSelector();
				} else {
					HotelPrice.RatePlanInfo item = (HotelPrice.RatePlanInfo) activity.adapter.getItem(position);
					// The tapped plan is stored on the activity before the check. It is booked
					// only when its status equals "true" in any letter case; otherwise a
					// full-house toast appears.
					activity.ratePlanInfo = item;
					if ("true".equalsIgnoreCase(activity.ratePlanInfo.status)) {
						activity.checkLoginAndBook(item);
					} else {
						ToastUtil.showToast(activity.context, "已经满房，无法预订");
					}
				}
			}
		}
	}

}
