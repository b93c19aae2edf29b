/*
 * Click listener that flips the red purse check and then applies or removes the red purse so it
 * matches the new check state.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class PaymentSecondOptionToggleListener implements View.OnClickListener {
	final PaymentActivity activity;
	
	PaymentSecondOptionToggleListener(PaymentActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View paramAnonymousView) {
		activity.redPurseRightTextView.setSelected(!activity.redPurseRightTextView.isSelected());
		if (activity.redPurseRightTextView.isSelected()) {
			PaymentActivity.applyRedPurse(activity, true);
		} else {
			PaymentActivity.applyRedPurse(activity, false);
		}
	}
}
