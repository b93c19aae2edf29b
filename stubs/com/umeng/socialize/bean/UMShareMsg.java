/* Stand-in for the Umeng social SDK: a share message, its text and media. */
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMediaObject;

public class UMShareMsg {

	public String text;
	private final UMediaObject media;

	public UMShareMsg(String text, UMediaObject media) {
		this.text = text;
		this.media = media;
	}

	public UMediaObject getMedia() {
		return media;
	}
}
