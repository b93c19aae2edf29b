/*
 * Closes the feedback conversation screen when the title bar's back view is tapped, by finishing
 * the activity it was given.
 */
package com.velralio.businesstravel.base.umeng.feedback;

import android.view.View;

/**
 * Describe 标题栏返回：关闭反馈页面
 */
class ConversationBackClickListener implements View.OnClickListener {

	final ConversationActivity activity;

	ConversationBackClickListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
