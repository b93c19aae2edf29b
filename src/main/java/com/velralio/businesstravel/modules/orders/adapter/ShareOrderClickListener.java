/*
 * Share-order button listener. A click opens the share dialog through shareOrder with flag 0,
 * which takes both the title and the description from the order's shareInfo.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import android.view.View;

import com.velralio.businesstravel.model.OrderInfo;

class ShareOrderClickListener implements View.OnClickListener {
	final OrdersPagerAdapter adapter;
	final OrderInfo order;

	ShareOrderClickListener(OrdersPagerAdapter adapter, OrderInfo orderInfo) {
		this.adapter = adapter;
		this.order = orderInfo;
	}

	@Override
	public void onClick(View v) {
		adapter.shareOrder(order, "订单分享", "把这个订单发送给您的好友", 0);
	}

}
