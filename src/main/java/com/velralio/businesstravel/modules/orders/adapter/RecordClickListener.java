/*
 * Play-record button listener for one order page. A click passes the order and its page to
 * downloadAndPlay, which plays the cached file or downloads it first.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import android.view.View;

import com.velralio.businesstravel.model.OrderInfo;
import com.velralio.businesstravel.modules.orders.view.OrdersView;

class RecordClickListener implements View.OnClickListener {
	final OrdersPagerAdapter adapter;
	final OrderInfo order;
	final OrdersView view;

	RecordClickListener(OrdersPagerAdapter adapter, OrderInfo orderInfo, OrdersView item) {
		this.adapter = adapter;
		this.order = orderInfo;
		this.view = item;
	}

	@Override
	public void onClick(View v) {
		adapter.downloadAndPlay(order, view);
	}

}
