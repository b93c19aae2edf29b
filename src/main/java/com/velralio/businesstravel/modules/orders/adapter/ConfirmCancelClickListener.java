/*
 * Confirm button of the cancel-order dialog. A click sends the cancellation through
 * adapter.cancelOrder, using the page view and order captured when showCancelDialog built the
 * dialog.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import android.view.View;

import com.velralio.businesstravel.model.OrderInfo;
import com.velralio.businesstravel.modules.orders.view.OrdersView;

class ConfirmCancelClickListener implements View.OnClickListener {
	final OrdersPagerAdapter adapter;
	final OrdersView view;
	final OrderInfo order;

	ConfirmCancelClickListener(OrdersPagerAdapter adapter, OrdersView view, OrderInfo orderInfo) {
		this.adapter = adapter;
		this.view = view;
		this.order = orderInfo;
	}

	@Override
	public void onClick(View v) {
		adapter.cancelOrder(view, order);
	}

}
