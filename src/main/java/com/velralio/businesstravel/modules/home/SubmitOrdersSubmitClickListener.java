/*
 * Calls the activity's exitOnBack when the view is clicked; all the behaviour lives in
 * SubmitOrdersActivity.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class SubmitOrdersSubmitClickListener implements View.OnClickListener {

	final SubmitOrdersActivity activity;

	SubmitOrdersSubmitClickListener(SubmitOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitOnBack();
	}
}
