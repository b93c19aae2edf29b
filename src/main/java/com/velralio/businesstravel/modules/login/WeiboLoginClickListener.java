/*
 * Weibo icon handler: it shows a wait dialog and marks union type "1" so onActivityResult forwards
 * results to the Weibo SDK. It also sets loginType 1 for RegisterSucceedActivity and starts the
 * SDK login.
 */
package com.velralio.businesstravel.modules.login;

import android.content.Context;
import android.view.View;

import com.android.support.jhf.listener.ContextClickListener;

class WeiboLoginClickListener extends ContextClickListener {

	final LoginActivity loginActivity;

	WeiboLoginClickListener(LoginActivity loginActivity, Context context) {
		super(context);
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClickPrimary(View view) {
		loginActivity.showWaitDialog("请等待...", null);
		loginActivity.unionLoginInfo.loginType = "1";
		loginActivity.loginType = 1;// 微博登陆
		loginActivity.weiboLogin.login();
	}

	@Override
	public void onClickSecondary(View view) {
		
	}
}
