/*
 * Refreshes the conversation screen after a sync, both when developer replies arrive and when the
 * user's own replies are sent, but only if that sync returned at least one reply.
 */
package com.velralio.businesstravel.base.umeng.feedback;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * Describe 同步结果：有新的回复或刚发出的反馈时刷新列表
 */
class ReplySyncListener implements SyncListener {

	final ConversationActivity activity;

	ReplySyncListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveDevReply(List<Reply> replyList) {
		if (!replyList.isEmpty()) {
			activity.showReplies();
		}
	}

	@Override
	public void onSendUserReply(List<Reply> replyList) {
		if (!replyList.isEmpty()) {
			activity.showReplies();
		}
	}
}
