/*
 * Callback through which each platform login delivers the collected user profile.
 */
package com.velralio.businesstravel.base.share;

import com.velralio.businesstravel.model.UserInfo;

public interface LoginCallback {

	void onUserInfo(UserInfo userInfo);
	
}
