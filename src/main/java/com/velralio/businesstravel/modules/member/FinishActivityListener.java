/*
 * Click listener that closes the EnterpriseCertificationActivity it was built with, without
 * setting any result.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
	final EnterpriseCertificationActivity	activity;

	FinishActivityListener(EnterpriseCertificationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
