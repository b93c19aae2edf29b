/*
 * Click listener for the credit card option that selects it and deselects the first pay option;
 * clicking it while it is already selected changes nothing.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class PaymentSecondRadioListener implements View.OnClickListener {
	final PaymentActivity activity;
	
	PaymentSecondRadioListener(PaymentActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (!activity.creditCardTextView.isSelected()) {
			activity.creditCardTextView.setSelected(!activity.creditCardTextView.isSelected());
			activity.paypalRightTextView.setSelected(!activity.creditCardTextView.isSelected());
		}
	}
}
