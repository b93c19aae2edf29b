/*
 * Share-location button listener. A click calls shareOrder with flag 1, so the description is
 * built from the hotel address and phone instead of the shareInfo content.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import android.view.View;

import com.velralio.businesstravel.model.OrderInfo;

class ShareOrderToFriendClickListener implements View.OnClickListener {
	final OrdersPagerAdapter adapter;
	final OrderInfo order;

	ShareOrderToFriendClickListener(OrdersPagerAdapter adapter, OrderInfo orderInfo) {
		this.adapter = adapter;
		this.order = orderInfo;
	}

	@Override
	public void onClick(View v) {
		adapter.shareOrder(order, "订单分享", "把这个订单发送给您的好友", 1);
	}

}
