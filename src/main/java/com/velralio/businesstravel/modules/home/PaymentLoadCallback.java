/*
 * Profile request callback for the payment screen that, on completion, posts a
 * PaymentMoneyUpdateRunnable through ThreadUtil; the runnable reads this callback's profile and
 * activity.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.c.ThreadUtil;
import com.velralio.businesstravel.api.member.ManagedProfileResponse;

class PaymentLoadCallback extends ManagedProfileResponse {
	final PaymentActivity activity;
	
	PaymentLoadCallback(PaymentActivity a) {
		activity = a;
	}

	@Override
	public void onComplete(RequestTask paramRequestTask) {
		ThreadUtil.post(new PaymentMoneyUpdateRunnable(this));
	}
}
