/*
 * Click listener that opens EmailAuthenticateActivity for a result under request code 0. After a
 * successful verification that screen returns RESULT_OK, as VerifyEmailCallback shows.
 */
package com.velralio.businesstravel.modules.member;

import android.content.Intent;
import android.view.View;

class OpenEmailAuthListener implements View.OnClickListener {
	final EnterpriseCertificationActivity	activity;

	OpenEmailAuthListener(EnterpriseCertificationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity.context,
				EmailAuthenticateActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
