/*
 * Click listener on the member center that opens RedPurseActivity with a plain startActivity, so,
 * unlike the certification listeners, it expects no result back.
 */
package com.velralio.businesstravel.modules.member;

import android.content.Intent;
import android.view.View;

class OpenRedPurseListener implements View.OnClickListener {
	final MemberCenterActivity	activity;

	OpenRedPurseListener(MemberCenterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity.context, RedPurseActivity.class);
		activity.startActivity(intent);
	}
}
