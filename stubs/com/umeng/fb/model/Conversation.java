/* Stand-in for the Umeng feedback SDK: a feedback conversation. The stand-in has no feedback server: a sync marks the user's new replies sent and brings no developer replies. */
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

	private final List<Reply> replies = new ArrayList<Reply>();
	private final List<Reply> unsent = new ArrayList<Reply>();

	/** All replies, oldest first; the list is live. */
	public List<Reply> getReplyList() {
		return replies;
	}

	public void addUserReply(String content) {
		Reply reply = new Reply(content, Reply.TYPE_USER_REPLY, System.currentTimeMillis());
		replies.add(reply);
		unsent.add(reply);
	}

	/** Sends the unsent user replies; the answer comes on the main thread. */
	public void sync(final SyncListener listener) {
		final List<Reply> sent = new ArrayList<Reply>(unsent);
		unsent.clear();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onSendUserReply(sent);
				listener.onReceiveDevReply(new ArrayList<Reply>());
			}
		});
	}
}
