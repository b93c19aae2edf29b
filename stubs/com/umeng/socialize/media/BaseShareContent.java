/* Stand-in for the Umeng social SDK: what is shared to one platform (text, title, link, image; obfuscated setter names as the app calls them). */
package com.umeng.socialize.media;

public abstract class BaseShareContent {

	private String shareContent;
	private String title;
	private String targetUrl;
	private String appWebSite;
	private UMImage shareImage;

	/** setShareContent */
	public void e(String text) {
		shareContent = text;
	}

	/** setTitle */
	public void b(String title) {
		this.title = title;
	}

	/** setTargetUrl */
	public void c(String url) {
		targetUrl = url;
	}

	/** setAppWebSite */
	public void a(String url) {
		appWebSite = url;
	}

	/** setShareImage */
	public void a(UMImage image) {
		shareImage = image;
	}

	/** The text, as the share dialog sends it to mail and SMS. */
	public String getShareContent() {
		return shareContent;
	}
}
