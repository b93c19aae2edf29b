/* Stand-in for the Umeng social SDK: the platform a sign-in or share is under way on, or null. */
package com.umeng.socialize.bean;

public class ShareState {

	private static SHARE_MEDIA currentPlatform;

	public static synchronized SHARE_MEDIA getCurrentPlatform() {
		return currentPlatform;
	}

	public static synchronized void setCurrentPlatform(SHARE_MEDIA platform) {
		currentPlatform = platform;
	}
}
