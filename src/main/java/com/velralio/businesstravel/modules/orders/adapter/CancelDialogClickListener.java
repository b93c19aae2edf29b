/*
 * Cancel-order button listener for one order page. It keeps the page view and its order so that
 * adapter.showCancelDialog can pass both on to the confirm step and, after cancellation, to the
 * page update.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import android.view.View;

import com.velralio.businesstravel.model.OrderInfo;
import com.velralio.businesstravel.modules.orders.view.OrdersView;

class CancelDialogClickListener implements View.OnClickListener {
	final OrdersPagerAdapter adapter;
	final OrdersView view;
	final OrderInfo order;

	CancelDialogClickListener(OrdersPagerAdapter adapter, OrdersView item, OrderInfo orderInfo) {
		this.adapter = adapter;
		this.view = item;
		this.order = orderInfo;
	}

	@Override
	public void onClick(View v) {
		adapter.showCancelDialog(view, order);
	}

}
