/*
 * Click listener for the first pay option that selects it and deselects the credit card option;
 * clicking it while it is already selected changes nothing.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class PaymentFirstRadioListener implements View.OnClickListener {
	final PaymentActivity activity;
	
	PaymentFirstRadioListener(PaymentActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (!activity.paypalRightTextView.isSelected()) {
			activity.paypalRightTextView.setSelected(!activity.paypalRightTextView.isSelected());
			activity.creditCardTextView.setSelected(!activity.paypalRightTextView.isSelected());
		}
	}
}
