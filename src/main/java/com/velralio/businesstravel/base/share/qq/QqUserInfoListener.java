/*
 * Receives the QQ profile requested by QqLogin.fetchUserInfo(). On status 200 with a non-null map,
 * it logs every entry, copies selected keys into a new UserInfo and passes that to the owner's
 * callback if one is set. Any other status is only logged.
 */
package com.velralio.businesstravel.base.share.qq;

import com.android.support.debug.log.Logger;
import com.velralio.businesstravel.model.UserInfo;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class QqUserInfoListener implements SocializeListeners.UMDataListener {

	final QqLogin owner;
	
	QqUserInfoListener(QqLogin owner) {
		this.owner = owner;
	}
	
	@Override
	public void a() {
		
	}

	@Override
	public void a(int status, Map<String, Object> info) {
		if (status == 200 && info != null) {
			StringBuilder sb = new StringBuilder();
			Set<String> keys = info.keySet();
			// A key with a null value is logged as "null", before any field is copied.
			for (String key : keys) {
				// the access token is not written to the log
				sb.append(key + "=" + ("access_token".equals(key) ? "***" : String.valueOf(info.get(key))) + "\r\n");
			}
			Logger.info(sb.toString());
			
			UserInfo userInfo = new UserInfo();
			// Each value is cast straight to String, so a non-String value under one of these keys
			// throws ClassCastException, while a missing key leaves the field null.
			userInfo.nickname = (String) info.get("screen_name");
			userInfo.openId = (String) info.get("openid");
			userInfo.gender = (String) info.get("gender");
			userInfo.avatarUrl = (String) info.get("profile_image_url");
			userInfo.accessToken = (String) info.get("access_token");
			userInfo.verified = (String) info.get("verified");
			if (owner.callback != null) {
				owner.callback.onUserInfo(userInfo);
			}
		} else {
			Logger.info("发生错误：" + status);
		}
	}

}
