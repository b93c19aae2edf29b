/*
 * Start button handler for phone login: it sets loginType 0, then either toasts the messages
 * validateAll wrote or sends the member login request.
 */
package com.velralio.businesstravel.modules.login;

import android.view.View;

import com.android.support.jhf.c.ToastUtil;

/**
 * 提交登陆事件
 */
class SubmitLoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	SubmitLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loginType = 0;// 手机登陆
		// validateAll appends its messages here, and the toast shows whatever text it wrote.
		StringBuilder errorMessage = new StringBuilder();
		if (!activity.validateAll(errorMessage)) {
			ToastUtil.showToast(activity.context, errorMessage.toString());
		} else {
			activity.requestMemberLogin();
		}
	}
}
