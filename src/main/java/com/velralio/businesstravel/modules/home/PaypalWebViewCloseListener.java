/*
 * Click listener that finishes the web pay screen on every click, without opening the orders list.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class PaypalWebViewCloseListener implements View.OnClickListener {

	final PaypalWebViewActivity activity;

	PaypalWebViewCloseListener(PaypalWebViewActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View paramAnonymousView) {
		activity.finish();
	}
}
