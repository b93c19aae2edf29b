/* Stand-in for the Umeng feedback SDK: the entry point; it holds the app's one default conversation (in memory, for the process). */
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {

	private static Conversation defaultConversation;

	public FeedbackAgent(Context context) {
	}

	public Conversation getDefaultConversation() {
		synchronized (FeedbackAgent.class) {
			if (defaultConversation == null) {
				defaultConversation = new Conversation();
			}
			return defaultConversation;
		}
	}
}
