/*
 * Click listener that flips the balance deduction check and then applies or removes the deduction
 * so it matches the new check state.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class PaymentOptionToggleListener implements View.OnClickListener {

	final PaymentActivity activity;

	PaymentOptionToggleListener(PaymentActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View paramAnonymousView) {
		activity.balanceRightTextView.setSelected(!activity.balanceRightTextView.isSelected());
		if (activity.balanceRightTextView.isSelected()) {
			PaymentActivity.applyBalanceDeduction(activity, true);
		} else {
			PaymentActivity.applyBalanceDeduction(activity, false);
		}
	}
}
