/*
 * Opens HotelLocationMapActivity for one order's hotel and passes its coordinates and name as the
 * extras "GoogleLng", "GoogleLat" and "HotelName". Only pages without a notice get this listener,
 * because instantiateItem sets it in the empty-notice branch.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import android.content.Intent;
import android.view.View;

import com.velralio.businesstravel.model.OrderInfo;
import com.velralio.businesstravel.modules.home.HotelLocationMapActivity;

class MapClickListener implements View.OnClickListener {
	final OrdersPagerAdapter adapter;
	final OrderInfo order;

	MapClickListener(OrdersPagerAdapter adapter, OrderInfo orderInfo) {
		this.adapter = adapter;
		this.order = orderInfo;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, HotelLocationMapActivity.class);
		intent.putExtra("GoogleLng", order.googleLng);
		intent.putExtra("GoogleLat", order.googleLat);
		intent.putExtra("HotelName", order.hotelName);
		adapter.context.startActivity(intent);
	}

}
