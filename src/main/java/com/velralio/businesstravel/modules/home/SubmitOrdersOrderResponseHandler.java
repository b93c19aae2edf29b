package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.c.ToastUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.order.request.PaymentHandler;

class SubmitOrdersOrderResponseHandler extends PaymentHandler {

	final SubmitOrdersActivity activity;

	SubmitOrdersOrderResponseHandler(SubmitOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(RequestTask task) {
		// Status 1 posts tracking and the success dialog to the main thread; status 0 shows the
		// server's text; other values do nothing.
		if (1 == status) {
			ThreadUtil.post(new SubmitOrdersTrackingRunnable(this));
		} else if (0 == status) {
			ToastUtil.showToast(activity.context, resultText);
		}
	}
}
