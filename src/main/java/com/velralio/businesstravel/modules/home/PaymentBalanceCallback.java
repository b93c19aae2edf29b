package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.client.async.request.RequestTask;
import com.android.support.jhf.util.ThreadUtil;
import com.android.support.jhf.util.ToastUtil;
import com.velralio.businesstravel.order.request.PaymentHandler;

/**
 * Handles the balance payment reply; code decides whether to submit the order or show the reward
 * dialog.
 */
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
			activity.payInfo = result;
			// For code 4218 the order is submitted with the returned pay info and the screen is
			// closed.
			if (code.equals("4218")) {
				activity.submitOrder(activity.payInfo);
				activity.finish();
			} else if ((!code.equals("4215")) && (code.equals(""))) {
				ThreadUtil.runOnUiThread(new PaymentBalanceRewardRunnable(this));
			}
		} else if (status == 0) {
			ToastUtil.show(activity.context, resultText);
		}
	}
}
