/*
 * Handles a tap on a row of the chain dialog. It writes that row's Coupon into the shared search
 * condition's city, then requests hotels again and cancels the dialog.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;
import android.widget.AdapterView;

import com.velralio.businesstravel.model.Coupon;
import com.velralio.businesstravel.modules.home.dialog.HotelBrandDialog;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

	final BaseHotelResultActivity activity;

	final HotelBrandDialog dialog;

	FilterItemClickListener(BaseHotelResultActivity activity, HotelBrandDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View selectedView, int position, long id) {
		Coupon coupon = activity.chains.get(position);
		// The row position indexes activity.chains, so that list must line up with the dialog's
		// rows. An id of "不限" clears city to an empty string; any other coupon's title is used.
		if ("不限".equals(coupon.id))
			activity.currentHotelSearchCondition.city = "";
		else
			activity.currentHotelSearchCondition.city = coupon.title;
		activity.requestHotels(false);
		dialog.cancel();
	}
}
