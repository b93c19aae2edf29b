/*
 * Stand-in for Tencent's QQ SDK: plays an installed QQ that approves every sign-in at once, on the
 * main thread, with the test QQ account (TEST_OPENID and a fresh access token), and keeps the session
 * (open id, access token) the app hands it.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

	/** The test QQ account's open id. */
	public static final String TEST_OPENID = "0A1B2C3D4E5F60718293A4B5C6D7E8F9";
	static final String EXPIRES_IN = "7776000";

	private final String appId;
	private String openId;
	private String accessToken;
	private long expiresAt;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
		this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
	}

	/** True while a session with an unexpired token is held. */
	public boolean isSessionValid() {
		return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
	}

	/** Signs in: QQ answers with the test account's open id and a new token for this app. */
	public void login(Activity activity, String scope, final IUiListener listener) {
		// The activity and scope are ignored in this stub; the real login opens QQ for the user to
		// approve.
		final String token = UUID.randomUUID().toString().replace("-", "");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (appId == null || appId.isEmpty()) {
					listener.onError(new UiError(-1, "appid is empty", "no app id"));
					return;
				}
				setOpenId(TEST_OPENID);
				setAccessToken(token, EXPIRES_IN);
				try {
					listener.onComplete(new JSONObject().put("ret", 0).put("openid", TEST_OPENID)
							.put("access_token", token).put("expires_in", EXPIRES_IN));
				} catch (Exception e) {
					listener.onError(new UiError(-2, String.valueOf(e.getMessage()), e.toString()));
				}
			}
		});
	}

	/** Shares to QQ: answered on the main thread, refused without a valid session. */
	public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!isSessionValid()) {
					listener.onError(new UiError(-3, "not signed in", "no valid session"));
				} else {
					listener.onComplete(new JSONObject());
				}
			}
		});
	}
}
