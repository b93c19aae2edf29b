/*
 * Click listener that opens CardAuthenticateActivity from EnterpriseCertificationActivity with
 * startActivityForResult, so the outcome comes back to that activity under request code 0.
 */
package com.velralio.businesstravel.modules.member;

import android.content.Intent;
import android.view.View;

class OpenCardAuthListener implements View.OnClickListener {
	final EnterpriseCertificationActivity	activity;

	OpenCardAuthListener(EnterpriseCertificationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity.context,
				CardAuthenticateActivity.class);
		activity.startActivityForResult(intent, 0);
	}

}
