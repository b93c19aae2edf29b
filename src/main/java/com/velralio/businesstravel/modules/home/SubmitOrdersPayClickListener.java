/*
 * Validates the guest names on click. When they are valid it calls submitLiveNames with mode 2;
 * otherwise it toasts the text that validateLiveNames appended to the builder.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

import com.android.support.jhf.c.ToastUtil;

class SubmitOrdersPayClickListener implements View.OnClickListener {

	final SubmitOrdersActivity activity;

	SubmitOrdersPayClickListener(SubmitOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StringBuilder builder = new StringBuilder();
		if (activity.validateLiveNames(builder)) {
			activity.submitLiveNames(2);
		} else {
			ToastUtil.showToast(activity.context, builder.toString());
		}
	}
}
