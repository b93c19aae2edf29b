/*
 * Handles the email-code verification response. On status "0" it toasts success, sets RESULT_OK
 * and finishes, which returns to the screen that opened it through OpenEmailAuthListener.
 * Otherwise it toasts the server's message and stays open for another try.
 */
package com.velralio.businesstravel.modules.member;

import android.app.Activity;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.api.member.MemberResultResponse;

class VerifyEmailCallback extends MemberResultResponse {
	final EmailAuthenticateActivity	activity;

	VerifyEmailCallback(EmailAuthenticateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onComplete(RequestTask arg0) {
		if ("0".equals(status)) {
			ToastUtil.showToast(activity.context, "验证成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			ToastUtil.showToast(activity.context, message);
		}
	}
}
