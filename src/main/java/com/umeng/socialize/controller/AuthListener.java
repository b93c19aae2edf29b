/*
 * Reacts to the result of a QQ authorization for its QQSsoHandler. A non-empty uid in the returned
 * bundle starts the handler's pending share; otherwise a short toast reports failure. Start, error
 * and cancel events are ignored.
 */
package com.umeng.socialize.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.controller.listener.SocializeListeners;

class AuthListener implements SocializeListeners.UMAuthListener {
	final QQSsoHandler ssoHandler;

	AuthListener(QQSsoHandler controller) {
		this.ssoHandler = controller;
	}

	@Override
	public void onComplete(Bundle values, SHARE_MEDIA platform) {
		// A missing uid and an empty uid both count as failure.
		if (TextUtils.isEmpty(values.getString("uid"))) {
			Toast.makeText(QQSsoHandler.context, "授权失败", Toast.LENGTH_SHORT)
					.show();
		} else {
			this.ssoHandler.shareAfterAuth();
		}
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
	}
}
