/*
 * Click listener that opens the orders list from the payment screen, using the same intent flag
 * value the web pay client uses after payment returns.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.view.View;

import com.velralio.businesstravel.modules.orders.OrdersActivity;

class PaymentOpenOrdersListener implements View.OnClickListener {

	final PaymentActivity activity;

	PaymentOpenOrdersListener(PaymentActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View paramAnonymousView) {
		Intent localIntent = new Intent(activity.context, OrdersActivity.class);
		localIntent.setFlags(67108864);
		activity.startActivity(localIntent);
	}
}
