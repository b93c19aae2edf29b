/*
 * Validates the guest names on click and calls submitLiveNames with mode 0 when they are valid.
 * Otherwise it toasts the text that validateLiveNames appended to the builder.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

import com.android.support.jhf.c.ToastUtil;

class SubmitOrdersSaveClickListener implements View.OnClickListener {

	final SubmitOrdersActivity activity;

	SubmitOrdersSaveClickListener(SubmitOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StringBuilder builder = new StringBuilder();
		if (activity.validateLiveNames(builder)) {
			activity.submitLiveNames(0);
		} else {
			ToastUtil.showToast(activity.context, builder.toString());
		}
	}
}
