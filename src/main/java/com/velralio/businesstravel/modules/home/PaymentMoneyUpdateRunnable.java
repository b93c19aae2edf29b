package com.velralio.businesstravel.modules.home;

import android.view.View;
import android.view.ViewGroup;

import com.velralio.businesstravel.R;

/**
 * Shows the balance and red purse amounts, turns each on by default when above zero, then updates
 * the amount due.
 */
class PaymentMoneyUpdateRunnable implements Runnable {

	final PaymentLoadCallback callback;

	PaymentMoneyUpdateRunnable(PaymentLoadCallback c) {
		callback = c;
	}

	@Override
	public void run() {
		// Unparsable amounts count as zero
		int i = 0;
		try {
			// The balance is cut to whole units like the red purse, so "12.50" shows as 12元.
			i = (int) Float.parseFloat(callback.profile.score);
		} catch (Exception localException2) {
		}
		int j = 0;
		try {
			// The red purse is cut to whole units, so "9.80" shows as 9元.
			j = (int) Float.parseFloat(callback.profile.ticketCash);
		} catch (Exception localException1) {
		}
		callback.activity.userAccount = callback.profile;
		View localView2 = callback.activity.findViewById(R.id.userMoneyDivider);
		ViewGroup localView1 = (ViewGroup) callback.activity.findViewById(R.id.userMoneyLayout);
		if (j > 0) {
			callback.activity.redPurseTextView.setText(j + "元");
			callback.activity.redPurseLayout.setEnabled(true);
			callback.activity.redPurseRightTextView.setSelected(true);
			PaymentActivity.applyRedPurse(callback.activity, true);
		} else {
			callback.activity.redPurseLayout.setEnabled(false);
			callback.activity.redPurseTextView.setText("0.00元");
			// Either empty amount hides the shared divider.
			localView2.setVisibility(8);
			callback.activity.redPurseLayout.setVisibility(8);
		}
		if (i > 0) {
			callback.activity.balanceTextView.setText(i + "元");
			callback.activity.balanceRightTextView.setEnabled(true);
			callback.activity.balanceLayout.setEnabled(true);
			callback.activity.balanceRightTextView.setSelected(true);
			PaymentActivity.applyBalanceDeduction(callback.activity, true);
		} else {
			callback.activity.balanceRightTextView.setEnabled(false);
			callback.activity.balanceTextView.setText("0.00元");
			callback.activity.balanceLayout.setEnabled(false);
			localView2.setVisibility(8);
			callback.activity.balanceLayout.setVisibility(8);
		}
		// With both amounts zero the whole money section is hidden.
		if ((j <= 0) && (i <= 0)) {
			localView1.setVisibility(8);
		}
		// Runs last so the total reflects both deductions applied above.
		callback.activity.refreshPaymentAmount();
	}
}
