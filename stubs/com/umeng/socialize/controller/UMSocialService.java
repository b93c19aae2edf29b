/* Stand-in for the Umeng social SDK: sign-in through the configured SSO handler (a test account), the signed-in account's profile (obfuscated method names as the app calls them), and sharing, which the stand-in posts nowhere but answers as the SDK would. */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;

import java.util.EnumMap;
import java.util.Map;

public class UMSocialService {

	static final int STATUS_OK = 200;
	/** The platform is not signed in / has no SSO handler. */
	static final int STATUS_NO_OAUTH = -101;
	static final int STATUS_NOT_CONFIGURED = -104;
	/** Nothing to share: no content was set. */
	static final int STATUS_NO_CONTENT = 40000;

	private final SocializeConfig config = new SocializeConfig();
	private final Map<SHARE_MEDIA, Bundle> signedIn = new EnumMap<SHARE_MEDIA, Bundle>(SHARE_MEDIA.class);
	private BaseShareContent shareMedia;

	UMSocialService() {
	}

	/** getConfig */
	public SocializeConfig a() {
		return config;
	}

	/** doOauthVerify: signs in on the platform; a completed sign-in is kept for the profile. */
	public void a(Context context, SHARE_MEDIA platform, final UMAuthListener listener) {
		listener.onStart(platform);
		StandInSsoHandler handler = config.handlerFor(platform);
		if (handler == null) {
			listener.onError(new SocializeException(STATUS_NOT_CONFIGURED, platform + " has no SSO handler"), platform);
			return;
		}
		handler.authorize((Activity) context, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA media) {
				listener.onStart(media);
			}

			@Override
			public void onComplete(Bundle values, SHARE_MEDIA media) {
				signedIn.put(media, values);
				listener.onComplete(values, media);
			}

			@Override
			public void onError(SocializeException error, SHARE_MEDIA media) {
				listener.onError(error, media);
			}

			@Override
			public void onCancel(SHARE_MEDIA media) {
				listener.onCancel(media);
			}
		});
	}

	/** getPlatformInfo: the profile of the account signed in on the platform, on the main thread. */
	public void a(Context context, final SHARE_MEDIA platform, final UMDataListener listener) {
		listener.a();
		final Bundle auth = signedIn.get(platform);
		final StandInSsoHandler handler = config.handlerFor(platform);
		// This stub builds the profile from the kept sign-in without a request; the real SDK
		// fetches it from the platform's server.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (auth == null || handler == null) {
					listener.a(STATUS_NO_OAUTH, null);
				} else {
					listener.a(STATUS_OK, handler.profile(auth));
				}
			}
		});
	}

	/** setShareMedia: what the next postShare sends. */
	public void setShareMedia(BaseShareContent content) {
		shareMedia = content;
	}

	/** postShare: shares the content set before to the platform; the answer comes on the main thread. */
	public void postShare(Context context, final SHARE_MEDIA platform, final SnsPostListener listener) {
		listener.onStart();
		final BaseShareContent content = shareMedia;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(platform, content == null ? STATUS_NO_CONTENT : STATUS_OK);
			}
		});
	}
}
