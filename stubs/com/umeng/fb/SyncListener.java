/* Stand-in for the Umeng feedback SDK: the answer of a conversation sync. */
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

public interface SyncListener {

	/** The developer's replies that arrived with this sync. */
	void onReceiveDevReply(List<Reply> replyList);

	/** The user's replies that this sync sent. */
	void onSendUserReply(List<Reply> replyList);
}
