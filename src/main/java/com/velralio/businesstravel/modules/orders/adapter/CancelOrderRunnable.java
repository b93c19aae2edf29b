/*
 * Applies a finished cancellation to the order model and to its page.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import android.view.View;

class CancelOrderRunnable implements Runnable {
	final CancelOrderCallback owner;

	CancelOrderRunnable(CancelOrderCallback callback) {
		owner = callback;
	}

	@Override
	public void run() {
		// cancelFlag "0" is the value instantiateItem reads to hide the cancel button, so a page
		// rebuilt later matches this updated one.
		owner.order.cancelFlag = "0";
		owner.order.orderStatus = "已取消";
		owner.view.setButtonLayoutVisibility(View.VISIBLE);
		owner.view.setCancelOrderVisibility(View.GONE);
		owner.view.setOrderStatus(owner.order.orderStatus);
	}

}
