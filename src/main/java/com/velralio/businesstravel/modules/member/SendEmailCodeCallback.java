/*
 * Response callback for the request that sends an email verification code. Status "0" toasts
 * success, and any other status toasts the server's message.
 */
package com.velralio.businesstravel.modules.member;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.api.member.AddEmailResponse;

class SendEmailCodeCallback extends AddEmailResponse {
	final EmailAuthenticateActivity	activity;

	SendEmailCodeCallback(EmailAuthenticateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onComplete(RequestTask arg0) {
		// The countdown starts before the status is checked, so the resend button is locked after
		// every response, including failed sends.
		activity.startCountdown();
		if ("0".equals(status)) {
			ToastUtil.showToast(activity.context, "发送成功");
		} else {
			ToastUtil.showToast(activity.context, message);
		}
	}

}
