/*
 * Click listener that leaves the payment screen by calling its exitPayment method on every click.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class PaymentActionClickListener implements View.OnClickListener {

	final PaymentActivity activity;

	PaymentActionClickListener(PaymentActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View paramAnonymousView) {
		activity.exitPayment();
	}
}
