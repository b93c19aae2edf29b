/* Stand-in for the Umeng social SDK: an SSO handler whose "client app" answers at once, on the main thread, with the test account of its platform. */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StandInSsoHandler extends PlatformHandler {

	/** The test accounts: QQ open id and Weibo uid. */
	public static final String TEST_QQ_OPENID = com.tencent.tauth.Tencent.TEST_OPENID;
	public static final String TEST_SINA_UID = "1000000001";

	final SHARE_MEDIA platform;
	private final int requestCode;
	private UMAuthListener pending;

	protected StandInSsoHandler(SHARE_MEDIA platform, int requestCode) {
		this.platform = platform;
		this.requestCode = requestCode;
	}

	@Override
	public int getRequestType() {
		return requestCode;
	}

	/** Signs in with the test account: the answer comes back as the client app's activity result would. */
	@Override
	public void authorize(Activity activity, UMAuthListener listener) {
		pending = listener;
		final Intent answer = new Intent();
		answer.putExtra("uid", platform == SHARE_MEDIA.QQ ? TEST_QQ_OPENID : TEST_SINA_UID);
		answer.putExtra("access_token", UUID.randomUUID().toString().replace("-", ""));
		answer.putExtra("expires_in", "7776000");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				handleActivityResult(requestCode, Activity.RESULT_OK, answer);
			}
		});
	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != this.requestCode || pending == null) {
			return;
		}
		UMAuthListener listener = pending;
		pending = null;
		if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
			listener.onComplete(data.getExtras(), platform);
		} else {
			listener.onCancel(platform);
		}
	}

	/** The profile of the signed-in test account. */
	Map<String, Object> profile(Bundle auth) {
		Map<String, Object> info = new HashMap<String, Object>();
		String uid = auth.getString("uid");
		info.put("uid", uid);
		info.put("openid", uid);
		// The name, gender and empty avatar are fixed in this stub; the real SDK reads the profile
		// from the platform.
		info.put("screen_name", platform == SHARE_MEDIA.QQ ? "QQ测试用户" : "微博测试用户");
		info.put("gender", "男");
		info.put("profile_image_url", "");
		info.put("access_token", auth.getString("access_token"));
		info.put("verified", "false");
		return info;
	}
}
