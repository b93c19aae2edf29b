/*
 * Relays the QQ SDK's share callbacks to the owning QQSsoHandler. Each outcome first clears the
 * handler's static share state, then reports to the optional postListener and dispatches to
 * SnsPostListener listeners through listenerManager, passing the handler's entity. Cancel and
 * complete call onShareDone; error does not.
 */
package com.umeng.socialize.controller;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import org.json.JSONObject;

class QQShareListener implements IUiListener {
	final QQSsoHandler ssoHandler;

	QQShareListener(QQSsoHandler controller) {
		this.ssoHandler = controller;
	}

	public void onCancel() {
		// A cancelled share is reported with code 200, exactly as a completed one.
		QQSsoHandler.clearShareState();
		// postListener may be null, so each callback checks it before use.
		if (this.ssoHandler.postListener != null) {
			this.ssoHandler.postListener.onComplete(SHARE_MEDIA.QQ, 200, this.ssoHandler.entity);
		}
		this.ssoHandler.listenerManager.dispatch(
				SocializeListeners.SnsPostListener.class,
				SHARE_MEDIA.QQ, 200, this.ssoHandler.entity);
		this.ssoHandler.onShareDone();
	}

	public void onComplete(JSONObject jsonObject) {
		QQSsoHandler.clearShareState();
		if (this.ssoHandler.postListener != null) {
			this.ssoHandler.postListener.onComplete(SHARE_MEDIA.QQ, 200, this.ssoHandler.entity);
		}
		this.ssoHandler.listenerManager.dispatch(
				SocializeListeners.SnsPostListener.class,
				SHARE_MEDIA.QQ, 200, this.ssoHandler.entity);
		this.ssoHandler.onShareDone();
	}

	/**
	 * errorMessage is lower-cased for the log, so it must be non-null here.
	 */
	public void onError(UiError e) {
		Log.d("UMQQSsoHandler", "分享失败! ==> errorCode = " + e.errorCode
				+ ", errorMsg = " + e.errorMessage.toLowerCase() + ", detail = "
				+ e.errorDetail);
		QQSsoHandler.clearShareState();
		if (this.ssoHandler.postListener != null) {
			// The SDK's errorCode is passed through in place of 200.
			this.ssoHandler.postListener.onComplete(SHARE_MEDIA.QQ, e.errorCode, this.ssoHandler.entity);
		}
		this.ssoHandler.listenerManager.dispatch(
				SocializeListeners.SnsPostListener.class,
				SHARE_MEDIA.QQ, e.errorCode, this.ssoHandler.entity);
	}
}
