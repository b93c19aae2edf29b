/*
 * WeChat icon handler: it shows a wait dialog, logs the attempt, sets loginType 1 and union type
 * "3", and then starts the SDK login. The wait dialog is closed again by LoginActivity's onStop,
 * by its onResume when a token is set, or by the WeChat callback.
 */
package com.velralio.businesstravel.modules.login;

import android.content.Context;
import android.view.View;

import com.android.support.jhf.listener.ContextClickListener;
import com.android.support.debug.log.Logger;

/**
 * 微信登陆点击事件
 */
class WeixinLoginClickListener extends ContextClickListener {

	final LoginActivity loginActivity;

	WeixinLoginClickListener(LoginActivity loginActivity, Context context) {
		super(context);
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClickPrimary(View view) {
		loginActivity.showWaitDialog("请等待...", null);
		Logger.info("微信联合登陆");
		loginActivity.loginType = 1;// 微信登陆
		// Type "3" gets no onActivityResult forwarding. LoginActivity.onResume exchanges
		// app.token instead whenever it is set.
		loginActivity.unionLoginInfo.loginType = "3";
		loginActivity.weixinLogin.login();
	}

	@Override
	public void onClickSecondary(View view) {
		
	}
}
