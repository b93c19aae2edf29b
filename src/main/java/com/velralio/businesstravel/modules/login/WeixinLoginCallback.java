/*
 * Receives user info from the WeChat SDK login, closes the wait dialog, stamps type "3" and starts
 * the union login request.
 */
package com.velralio.businesstravel.modules.login;

import com.velralio.businesstravel.base.share.LoginCallback;
import com.velralio.businesstravel.model.UserInfo;

class WeixinLoginCallback implements LoginCallback {

	final LoginActivity activity;

	WeixinLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserInfo(UserInfo userInfo) {
		activity.dismissWaitDialog();
		userInfo.loginType = "3";
		activity.requestUnionLogin(userInfo);
	}
}
