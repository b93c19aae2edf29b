/*
 * Opens OrdersActivity on click with FLAG_ACTIVITY_CLEAR_TOP, so any activities above an existing
 * OrdersActivity in the task are closed instead of another copy being added.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.view.View;

import com.velralio.businesstravel.modules.orders.OrdersActivity;

class SubmitOrdersOpenOrdersClickListener implements View.OnClickListener {

	final SubmitOrdersActivity activity;

	SubmitOrdersOpenOrdersClickListener(SubmitOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, OrdersActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
