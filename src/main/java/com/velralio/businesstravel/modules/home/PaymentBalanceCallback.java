/*
 * Payment request callback that, on status 1, stores company as the activity's payInfo and then
 * either opens the web pay page or posts the success step, depending on the code it was built
 * with. On status 0 it shows resultText as a toast.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.order.request.PaymentHandler;

class PaymentBalanceCallback extends PaymentHandler {

	final PaymentActivity activity;
	final String code;

	PaymentBalanceCallback(PaymentActivity a, String c) {
		activity = a;
		code = c;
	}

	@Override
	public void onComplete(RequestTask paramRequestTask) {
		if (1 == status) {
			activity.payInfo = company;
			// For code 4218 the web pay page is opened with the returned pay info and the screen is
			// closed.
			if (code.equals("4218")) {
				PaymentActivity.openPaypalWebView(activity, activity.payInfo);
				activity.finish();
			} else if ((!code.equals("4215")) && (code.equals(""))) {
				ThreadUtil.post(new PaymentBalanceRewardRunnable(this));
			}
		} else if (status == 0) {
			ToastUtil.showToast(activity.context, resultText);
		}
	}
}
