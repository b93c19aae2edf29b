/*
 * Receives the Sina profile requested by SinaLogin.fetchUserInfo(). On status 200 with a non-null
 * map, it logs every entry, converts selected values into a new UserInfo and passes that to the
 * owner's callback if one is set. Any other status is only logged.
 */
package com.velralio.businesstravel.base.share.sina;

import com.android.support.debug.log.Logger;
import com.velralio.businesstravel.model.UserInfo;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class SinaUserInfoListener implements SocializeListeners.UMDataListener {

	final SinaLogin owner;
	
	SinaUserInfoListener(SinaLogin owner) {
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
			for (String key : keys) {
				// the access token is not written to the log
				sb.append(key + "=" + ("access_token".equals(key) ? "***" : String.valueOf(info.get(key))) + "\r\n");
			}
			Logger.info(sb.toString());
			
			UserInfo userInfo = new UserInfo();
			// Only the nickname is cast rather than converted, so a non-String "screen_name" value
			// throws ClassCastException.
			userInfo.nickname = (String) info.get("screen_name");
			// These fields are converted to strings, and a missing key gives null.
			userInfo.openId = asString(info.get("uid"));
			// The same "uid" value fills both openId and uid; for example, a numeric 12345 becomes
			// "12345" in each.
			userInfo.uid = asString(info.get("uid"));
			userInfo.gender = asString(info.get("gender"));
			userInfo.avatarUrl = asString(info.get("profile_image_url"));
			userInfo.accessToken = asString(info.get("access_token"));
			userInfo.verified = asString(info.get("verified"));
			if (owner.callback != null) {
				owner.callback.onUserInfo(userInfo);
			}
		} else {
			Logger.info("发生错误：" + status);
		}
	}

	private static String asString(Object value) {
		return value == null ? null : value.toString();
	}

}
