/*
 * Click listener that submits the payment by calling the payment screen's submitPayment on every
 * click.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class PaymentConfirmClickListener implements View.OnClickListener {

	final PaymentActivity activity;

	PaymentConfirmClickListener(PaymentActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View paramAnonymousView) {
		activity.submitPayment();
	}
}
