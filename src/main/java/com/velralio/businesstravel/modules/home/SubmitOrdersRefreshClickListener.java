package com.velralio.businesstravel.modules.home;

import android.view.View;

class SubmitOrdersRefreshClickListener implements View.OnClickListener {

	final SubmitOrdersActivity activity;

	SubmitOrdersRefreshClickListener(SubmitOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the arrival time dialog.
		activity.showRetainTimeDialog();
	}
}
