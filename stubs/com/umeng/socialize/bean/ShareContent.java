/* Stand-in for the Umeng social SDK: what a share sends (text, media or a share message, and how it was started), and the results posted for it per platform. */
package com.umeng.socialize.bean;

import android.app.Activity;

import com.umeng.socialize.media.UMediaObject;

import java.util.EnumMap;
import java.util.Map;

public class ShareContent {

	private final String text;
	private final UMediaObject media;
	private final UMShareMsg shareMsg;
	private final ShareMode shareType;
	private final Map<SHARE_MEDIA, Integer> posted = new EnumMap<SHARE_MEDIA, Integer>(SHARE_MEDIA.class);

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

	/** Records the share's result on the platform: 1 posted, 0 failed. */
	public void notifyPost(Activity activity, SHARE_MEDIA platform, int status) {
		posted.put(platform, status);
	}

	/** The result posted for the platform, or null. */
	public Integer postedStatus(SHARE_MEDIA platform) {
		return posted.get(platform);
	}
}
