/*
 * Calls ActivityUtil.open with the activity's context and code 1 on each click. The context must
 * be an Activity, or the cast fails.
 */
package com.velralio.businesstravel.modules.home;

import android.app.Activity;
import android.view.View;

import com.android.support.jhf.util.ActivityUtil;

class SubmitOrdersDatePickClickListener implements View.OnClickListener {

	final SubmitOrdersActivity activity;

	SubmitOrdersDatePickClickListener(SubmitOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityUtil.open((Activity) activity.context, 1);
	}

}
