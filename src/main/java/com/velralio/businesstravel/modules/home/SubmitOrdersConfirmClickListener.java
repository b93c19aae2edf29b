/*
 * Validates the guest names on click. When they pass, it calls submitLiveNames with mode 1;
 * otherwise it toasts the message that validateLiveNames wrote into the builder.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

import com.android.support.jhf.c.ToastUtil;

class SubmitOrdersConfirmClickListener implements View.OnClickListener {

	final SubmitOrdersActivity activity;

	SubmitOrdersConfirmClickListener(SubmitOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StringBuilder builder = new StringBuilder();
		if (activity.validateLiveNames(builder)) {
			activity.submitLiveNames(1);
		} else {
			ToastUtil.showToast(activity.context, builder.toString());
		}
	}
}
