/* Stand-in for the Umeng social SDK: the platforms the app signs in with (QQ, SINA) and shares to (also WEIXIN, WEIXIN_CIRCLE, QZONE). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * The real enum lists many more platforms than these five.
	 */
	QQ, SINA, WEIXIN, WEIXIN_CIRCLE, QZONE;

	/** The platform of this name (any case), or null. */
	public static SHARE_MEDIA fromName(String name) {
		for (SHARE_MEDIA platform : values()) {
			if (platform.name().equalsIgnoreCase(name)) {
				return platform;
			}
		}
		return null;
	}
}
