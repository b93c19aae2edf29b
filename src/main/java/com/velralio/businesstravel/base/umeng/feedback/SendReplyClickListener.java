/*
 * Forwards a tap on the send view to the conversation activity's sendReply.
 */
package com.velralio.businesstravel.base.umeng.feedback;

import android.view.View;

/**
 * Describe 发送反馈按钮
 */
class SendReplyClickListener implements View.OnClickListener {

	final ConversationActivity activity;

	SendReplyClickListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendReply();
	}
}
