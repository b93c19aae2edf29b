/*
 * Click listener that opens InvoiceTypeActivity for a result with request code 0, which identifies
 * the answer when it returns.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.view.View;

class PaymentInvoiceTypeListener implements View.OnClickListener {
	final PaymentActivity activity;
	
	PaymentInvoiceTypeListener(PaymentActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent localIntent = new Intent(activity.context, InvoiceTypeActivity.class);
		activity.startActivityForResult(localIntent, 0);
	}
}
