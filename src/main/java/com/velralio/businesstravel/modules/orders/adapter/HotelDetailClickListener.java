/*
 * Opens HotelDetailActivity for the hotel of one order.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import android.content.Intent;
import android.view.View;

import com.velralio.businesstravel.model.HotelDocs;
import com.velralio.businesstravel.model.OrderInfo;
import com.velralio.businesstravel.modules.home.HotelDetailActivity;

class HotelDetailClickListener implements View.OnClickListener {
	final OrdersPagerAdapter adapter;
	final OrderInfo order;

	HotelDetailClickListener(OrdersPagerAdapter adapter, OrderInfo orderInfo) {
		this.adapter = adapter;
		this.order = orderInfo;
	}

	@Override
	public void onClick(View v) {
		// Only the name, id and address are copied from the order into a new HotelDocs, which
		// travels in the "hotelDocs" extra; every other HotelDocs field keeps its default value.
		HotelDocs hotel = new HotelDocs();
		hotel.hotelName = order.hotelName;
		hotel.hotelId = order.hotelId;
        hotel.hotelAddress = order.hotelAddress;
		Intent intent = new Intent(adapter.context, HotelDetailActivity.class);
		intent.putExtra("hotelDocs", hotel);
		adapter.context.startActivity(intent);
	}

}
