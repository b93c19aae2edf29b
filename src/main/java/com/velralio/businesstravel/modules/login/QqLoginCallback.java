/*
 * Receives user info from the QQ SDK login, closes the wait dialog, stamps type "2" and starts the
 * union login request.
 */
package com.velralio.businesstravel.modules.login;

import com.velralio.businesstravel.base.share.LoginCallback;
import com.velralio.businesstravel.model.UserInfo;

class QqLoginCallback implements LoginCallback {

	final LoginActivity activity;

	QqLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserInfo(UserInfo userInfo) {
		activity.dismissWaitDialog();
		userInfo.loginType = "2";
		activity.requestUnionLogin(userInfo);
	}
}
