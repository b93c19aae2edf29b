/*
 * Runnable posted by PaymentBalanceCallback that passes the activity context and an event string
 * to an external call, then shows the success dialog.
 */
package com.velralio.businesstravel.modules.home;

class PaymentBalanceRewardRunnable implements Runnable {

	final PaymentBalanceCallback callback;

	PaymentBalanceRewardRunnable(PaymentBalanceCallback c) {
		callback = c;
	}

	@Override
	public void run() {
		com.umeng.a.b_2.c(callback.activity.context, "Account_Balance_Reward");
		callback.activity.showSuccessDialog();
	}
}
