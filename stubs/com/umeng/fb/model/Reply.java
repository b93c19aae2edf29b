/* Stand-in for the Umeng feedback SDK: one message of a feedback conversation, by the user or by the developer. */
package com.umeng.fb.model;

public class Reply {

	public static final String TYPE_USER_REPLY = "user_reply";
	public static final String TYPE_DEV_REPLY = "dev_reply";

	public final String content;
	public final String type;
	/** Milliseconds since the epoch. */
	public final long created_at;

	Reply(String content, String type, long createdAt) {
		this.content = content;
		this.type = type;
		this.created_at = createdAt;
	}
}
