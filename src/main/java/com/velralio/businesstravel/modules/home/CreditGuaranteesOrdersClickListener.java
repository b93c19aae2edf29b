/*
 * Opens OrdersActivity on click with FLAG_ACTIVITY_CLEAR_TOP, so an OrdersActivity already in the
 * task has the activities above it closed instead of another copy being stacked.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.view.View;

import com.velralio.businesstravel.modules.orders.OrdersActivity;

class CreditGuaranteesOrdersClickListener implements View.OnClickListener {

	final CreditGuaranteesActivity activity;

	CreditGuaranteesOrdersClickListener(CreditGuaranteesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				OrdersActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
