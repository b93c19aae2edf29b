/*
 * Posted by SubmitOrdersOrderResponseHandler on status 1. It passes the context and the
 * Submit_Order label to b_2.c, then shows the activity's success dialog.
 */
package com.velralio.businesstravel.modules.home;

class SubmitOrdersTrackingRunnable implements Runnable {

	final SubmitOrdersOrderResponseHandler handler;

	SubmitOrdersTrackingRunnable(SubmitOrdersOrderResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		com.umeng.a.b_2.c(handler.activity.context, "Submit_Order");
		handler.activity.showSuccessDialog();
	}
}
