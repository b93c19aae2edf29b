/*
 * Stand-in for the Umeng social SDK: the QQ SSO handler (UMQQSsoHandler). Sign-in goes through the
 * first commit's controller classes: Tencent's login answers QQAuthUiListener, which keeps the
 * sign-in (SocializeDb), uploads the token (TokenUploadListener; Umeng's server can't be had, so the
 * upload is taken as accepted) and tells AuthListenerDelegate, which completes the login (and a QQ
 * share waiting for it) before the app's listener hears of it.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareContent;
import com.umeng.socialize.bean.ShareEntity;
import com.umeng.socialize.bean.ShareState;
import com.umeng.socialize.bean.TokenInfo;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.db.SocializeDb;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMediaObject;

import org.json.JSONObject;

public class QQSsoHandler extends StandInSsoHandler {

	/** A step of the sign-in that waits for something (the app id). */
	interface SsoStepCallback {
		void onStep();
	}

	/** How long a sign-in may take before it is reported as timed out. */
	static final long AUTH_TIMEOUT_MS = 30000;

	static Context context;
	static Activity activity;
	static String appId;
	static Tencent tencent;
	/** A share waits for the sign-in's result. */
	static boolean callbackPending;
	private static QQSsoHandler current;

	boolean timedOut;
	final Handler uiHandler;
	ShareContent shareContent;
	SnsPostListener postListener;
	ShareEntity entity;
	final SocializeListeners.Registry listenerManager = new SocializeListeners.Registry();
	UMAuthListener authListener;
	private final String configuredAppId;
	private final String targetUrl;
	private String shareText;
	private UMediaObject shareMedia;
	private NetworkTimeoutRunnable timeout;

	QQSsoHandler(Activity activity, String appId, String targetUrl) {
		super(SHARE_MEDIA.QQ, REQUEST_CODE_QQ_LOGIN);
		QQSsoHandler.activity = activity;
		QQSsoHandler.context = activity.getApplicationContext();
		QQSsoHandler.appId = appId;
		this.configuredAppId = appId;
		this.targetUrl = targetUrl;
		this.entity = new ShareEntity(targetUrl);
		// Message 123 is NetworkTimeoutRunnable's report: the sign-in fails.
		this.uiHandler = new Handler(Looper.getMainLooper(), message -> {
			if (message.what == 123 && authListener != null) {
				authListener.onError(new SocializeException(123, "QQ sign-in timed out"), SHARE_MEDIA.QQ);
			}
			return true;
		});
	}

	@Override
	public void authorize(Activity activity, UMAuthListener listener) {
		QQSsoHandler.activity = activity;
		QQSsoHandler.context = activity.getApplicationContext();
		current = this;
		authListener = listener;
		ShareState.setCurrentPlatform(SHARE_MEDIA.QQ);
		if (TextUtils.isEmpty(appId)) {
			requestAppId(new AuthFallbackCallback(this, listener));
		} else {
			startAuth(listener);
		}
	}

	/** Signs in through QQ; the answer reaches the listener through QQAuthUiListener and AuthListenerDelegate. */
	void startAuth(UMAuthListener listener) {
		initSession();
		timedOut = false;
		timeout = new NetworkTimeoutRunnable(this);
		uiHandler.postDelayed(timeout, AUTH_TIMEOUT_MS);
		tencent.login(activity, "all", new QQAuthUiListener(this, new AuthListenerDelegate(this, listener)));
	}

	/** The stand-in QQ answers through the listener, so no activity result comes back for it. */
	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** The Tencent session for the app id. */
	static void initSession() {
		if (tencent == null) {
			tencent = Tencent.createInstance(appId, context);
		}
	}

	/** The sign-in under way has answered: its timeout is off and no platform is current. */
	static void resetSession() {
		if (current != null && current.timeout != null) {
			current.uiHandler.removeCallbacks(current.timeout);
		}
		ShareState.setCurrentPlatform(null);
	}

	/** A share has answered: nothing waits for a result any more. */
	static void clearShareState() {
		callbackPending = false;
		ShareState.setCurrentPlatform(null);
	}

	/** Signed in: a share that waited for it goes on. */
	void completeLogin() {
		if (shareContent != null && tencent != null && tencent.isSessionValid()) {
			shareAfterAuth();
		}
	}

	/** Shares the text and media set before to QQ; QQShareListener takes the answer. */
	void shareAfterAuth() {
		Bundle params = new Bundle();
		params.putString("summary", shareText);
		params.putString("targetUrl", targetUrl);
		tencent.shareToQQ(activity, params, new QQShareListener(this));
	}

	void onShareDone() {
		shareContent = null;
		shareText = null;
		shareMedia = null;
	}

	void setShareContent(String text, UMediaObject media) {
		shareText = text;
		shareMedia = media;
	}

	TokenInfo parseTokenInfo(JSONObject json) {
		return new TokenInfo(SHARE_MEDIA.QQ.name(), json.optString("openid", ""), json.optString("access_token", ""));
	}

	/** Uploads the token to Umeng's server, which can't be had: the upload is taken as accepted. */
	void uploadToken(Activity activity, TokenInfo token) {
		TokenUploadListener listener = new TokenUploadListener(this, token, activity);
		listener.onStart();
		listener.onComplete(UMSocialService.STATUS_OK, shareContent);
	}

	/** The app id Umeng keeps for this app: the one the app configured. */
	void requestAppId(final SsoStepCallback callback) {
		appId = configuredAppId;
		SocializeDb.saveAppId(context, appId);
		uiHandler.post(callback::onStep);
	}

	/** Forgets the kept sign-in and the session. */
	void clearAuth() {
		SocializeDb.clearTokens(context);
		tencent = null;
	}
}
