/*
 * Click listener that finishes the MemberCenterActivity passed to its constructor; the member
 * center uses it for the title bar's left button.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {

	FinishActivityClickListener(MemberCenterActivity memberCenterActivity) {
		activity = memberCenterActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final MemberCenterActivity activity;
}
