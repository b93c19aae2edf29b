/* Stand-in for the Umeng social SDK: what a share sends (text, media or a share message, and how it was started). */
package com.umeng.socialize.bean;

import android.app.Activity;

import com.umeng.socialize.media.UMediaObject;

public class ShareContent {

	private final String text;
	private final UMediaObject media;
	private final UMShareMsg shareMsg;
	private final ShareMode shareType;

	public ShareContent(String text, UMediaObject media, UMShareMsg shareMsg, ShareMode shareType) {
		this.text = text;
		this.media = media;
		this.shareMsg = shareMsg;
		this.shareType = shareType;
	}

	public String getText() {
		return text;
	}

	public UMediaObject getMedia() {
		return media;
	}

	public UMShareMsg getShareMsg() {
		return shareMsg;
	}

	public ShareMode getShareType() {
		return shareType;
	}

	/** Reports the share's result (1 posted, 0 failed) to Umeng's statistics, which can't be had: records nothing. */
	public void notifyPost(Activity activity, SHARE_MEDIA platform, int status) {
	}
}
