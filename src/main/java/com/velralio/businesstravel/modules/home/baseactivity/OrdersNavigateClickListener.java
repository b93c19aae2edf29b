/*
 * Opens the orders screen from an order-submitting activity.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.content.Intent;
import android.view.View;

import com.velralio.businesstravel.modules.orders.OrdersActivity;

class OrdersNavigateClickListener implements View.OnClickListener {

	final BaseSubmitOrderActivity activity;

	OrdersNavigateClickListener(BaseSubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing OrdersActivity in the
		// task, instead of stacking another copy on top.
		Intent intent = new Intent(activity.context, OrdersActivity.class);
		// 删除旧的 Activity
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
