/*
 * Receives user info from the Weibo SDK login, closes the wait dialog, stamps type "1" and starts
 * the union login request.
 */
package com.velralio.businesstravel.modules.login;

import com.velralio.businesstravel.base.share.LoginCallback;
import com.velralio.businesstravel.model.UserInfo;

class WeiboLoginCallback implements LoginCallback {

	final LoginActivity activity;

	WeiboLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserInfo(UserInfo userInfo) {
		activity.dismissWaitDialog();
		userInfo.loginType = "1";
		activity.requestUnionLogin(userInfo);
	}
}
