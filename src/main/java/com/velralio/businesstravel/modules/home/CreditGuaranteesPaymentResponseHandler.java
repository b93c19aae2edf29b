/*
 * Handles the payment reply for the credit guarantee screen. It keeps the pay type and guarantee
 * type so that CreditGuaranteesPaymentTrackingRunnable can pick its label. It reads status and
 * resultText inherited from PaymentHandler.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.c.ToastUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.order.request.PaymentHandler;

class CreditGuaranteesPaymentResponseHandler extends PaymentHandler {

	final CreditGuaranteesActivity activity;
	final String payType;
	final String guaranteeType;

	CreditGuaranteesPaymentResponseHandler(CreditGuaranteesActivity activity, String payType,
			String guaranteeType) {
		this.activity = activity;
		this.payType = payType;
		this.guaranteeType = guaranteeType;
	}

	@Override
	public void onComplete(RequestTask task) {
		// Status 1 tracks and confirms, posted to the main thread; 0 shows the server message.
		if (1 == status) {
			// The runnable reads payType and guaranteeType through this handler, so both are fixed
			// when the handler is built.
			ThreadUtil.post(new CreditGuaranteesPaymentTrackingRunnable(this));
		} else if (0 == status) {
			ToastUtil.showToast(activity.context, resultText);
		}
	}

}
