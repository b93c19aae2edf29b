/*
 * Fills the payment screen's red purse and balance rows from the loaded profile. Each amount is
 * parsed and cut to whole units. A positive amount is shown, selected and applied, while zero
 * hides its row and the shared divider. With both amounts at zero the whole money layout is
 * hidden, and the payment amount is recomputed last.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

import com.velralio.businesstravel.R;

class PaymentMoneyUpdateRunnable implements Runnable {

	final PaymentLoadCallback callback;

	PaymentMoneyUpdateRunnable(PaymentLoadCallback c) {
		callback = c;
	}

	@Override
	public void run() {
		// Unparsable amounts count as zero
		int balance = 0;
		try {
			// The balance is cut to whole units like the red purse, so "12.50" shows as 12元.
			balance = (int) Float.parseFloat(callback.profile.score);
		} catch (Exception e) {
		}
		int redPurse = 0;
		try {
			// A null or unparsable ticketCash throws, is caught and leaves redPurse at 0; "0.9"
			// also becomes 0 and hides the row.
			redPurse = (int) Float.parseFloat(callback.profile.ticketCash);
		} catch (Exception e) {
		}
		callback.activity.userAccount = callback.profile;
		View moneyDivider = callback.activity.findViewById(R.id.userMoneyDivider);
		View moneyLayout = callback.activity.findViewById(R.id.userMoneyLayout);
		if (redPurse > 0) {
			callback.activity.redPurseTextView.setText(redPurse + "元");
			callback.activity.redPurseLayout.setEnabled(true);
			callback.activity.redPurseRightTextView.setSelected(true);
			PaymentActivity.applyRedPurse(callback.activity, true);
		} else {
			callback.activity.redPurseLayout.setEnabled(false);
			callback.activity.redPurseTextView.setText("0.00元");
			moneyDivider.setVisibility(View.GONE);
			callback.activity.redPurseLayout.setVisibility(View.GONE);
		}
		if (balance > 0) {
			callback.activity.balanceTextView.setText(balance + "元");
			callback.activity.balanceRightTextView.setEnabled(true);
			callback.activity.balanceLayout.setEnabled(true);
			callback.activity.balanceRightTextView.setSelected(true);
			PaymentActivity.applyBalanceDeduction(callback.activity, true);
		} else {
			callback.activity.balanceRightTextView.setEnabled(false);
			callback.activity.balanceTextView.setText("0.00元");
			callback.activity.balanceLayout.setEnabled(false);
			moneyDivider.setVisibility(View.GONE);
			callback.activity.balanceLayout.setVisibility(View.GONE);
		}
		if ((redPurse <= 0) && (balance <= 0)) {
			moneyLayout.setVisibility(View.GONE);
		}
		// This runs after the deductions above are applied, so the shown total includes them.
		callback.activity.refreshPaymentAmount();
	}
}
