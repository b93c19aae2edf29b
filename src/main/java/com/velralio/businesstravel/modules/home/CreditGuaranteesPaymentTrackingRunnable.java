/*
 * Runs after a successful payment. It picks a label from the pay type, compared
 * case-insensitively, and the guarantee type, passes it with the context to b_2.c, and then shows
 * the success dialog.
 */
package com.velralio.businesstravel.modules.home;

class CreditGuaranteesPaymentTrackingRunnable implements Runnable {

	final CreditGuaranteesPaymentResponseHandler handler;

	CreditGuaranteesPaymentTrackingRunnable(CreditGuaranteesPaymentResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// payType must be non-null. Other pay types, or guarantee types other than 0, 1 or 2, pass
		// no label but still reach the dialog.
		if (handler.payType.equalsIgnoreCase("PrePay")) {
			com.umeng.a.b_2.c(handler.activity.context, "Credit_PrePay");
		} else if (handler.payType.equalsIgnoreCase("SelfPay")) {
			if ("0".equals(handler.guaranteeType)) {
				com.umeng.a.b_2.c(handler.activity.context, "SelfPay_Unsecured");
			} else if ("1".equals(handler.guaranteeType)) {
				com.umeng.a.b_2.c(handler.activity.context, "SelfPay_Guarantee_Order");
			} else if ("2".equals(handler.guaranteeType)) {
				com.umeng.a.b_2.c(handler.activity.context, "SelfPay_Guarantee_Order");
			}
		}
		handler.activity.showSuccessDialog();
	}
}
