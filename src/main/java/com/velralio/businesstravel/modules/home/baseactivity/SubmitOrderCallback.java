package com.velralio.businesstravel.modules.home.baseactivity;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.c.ToastUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.order.request.PaymentHandler;

class SubmitOrderCallback extends PaymentHandler {

	final BaseSubmitOrderActivity activity;

	SubmitOrderCallback(BaseSubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(RequestTask task) {
		// Status 1 refreshes the default dates, posted to the main thread. Status 0 shows the server
		// text in a toast, and any other status is ignored.
		if (1 == status) {
			ThreadUtil.post(new SubmitOrderRunnable(this));

		} else if (0 == status) {
			ToastUtil.showToast(activity.context, resultText);
		}
	}
}
