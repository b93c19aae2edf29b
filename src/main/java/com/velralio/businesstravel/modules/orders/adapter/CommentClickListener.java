/*
 * Opens SendRecordCommentActivity for one order and passes the OrderInfo under the "orderinfo"
 * extra.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velralio.businesstravel.model.OrderInfo;
import com.velralio.businesstravel.modules.orders.SendRecordCommentActivity;

class CommentClickListener implements View.OnClickListener {
	final OrdersPagerAdapter adapter;
	final OrderInfo order;

	CommentClickListener(OrdersPagerAdapter adapter, OrderInfo orderInfo) {
		this.adapter = adapter;
		this.order = orderInfo;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(adapter.context, SendRecordCommentActivity.class);
		intent.putExtra("orderinfo", order);
		// The adapter's context must be an Activity, because startActivityForResult is called on
		// it with request code 0; any other Context type throws ClassCastException here.
		Activity activity = (Activity) adapter.context;
		activity.startActivityForResult(intent, 0);
	}

}
