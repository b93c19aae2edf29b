/*
 * QQ icon handler: it shows a wait dialog and marks union type "2" so onActivityResult forwards
 * results to the QQ SDK. It also sets loginType 1 for RegisterSucceedActivity and starts the SDK
 * login.
 */
package com.velralio.businesstravel.modules.login;

import android.content.Context;
import android.view.View;

import com.android.support.jhf.listener.ContextClickListener;

/**
 * QQ登陆点击事件
 */
class QqLoginClickListener extends ContextClickListener {

	final LoginActivity loginActivity;

	QqLoginClickListener(LoginActivity loginActivity, Context context) {
		super(context);
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClickPrimary(View view) {
		loginActivity.showWaitDialog("请等待...", null);
		loginActivity.unionLoginInfo.loginType = "2";
		loginActivity.loginType = 1;// QQ登陆
		loginActivity.qqLogin.login();
	}

	@Override
	public void onClickSecondary(View view) {
		
	}
}
