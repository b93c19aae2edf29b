/*
 * Handles the profile reply, the last step of WeChat login. It keeps the inherited userInfo on the
 * owner, adds its nickname to shareUser and delivers shareUser to the callback if one is set.
 */
package com.velralio.businesstravel.base.share.wechat;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.api.wechat.WeChatUserInfoHandler;

class WeChatUserInfoListener extends WeChatUserInfoHandler {

final	WeChatLogin owner;
	WeChatUserInfoListener(WeChatLogin owner) {
		this.owner = owner;
	}
	
	@Override
	public void onComplete(RequestTask task) {
		owner.weChatUser = userInfo;
		owner.shareUser.nickname = owner.weChatUser.nickname;
		if (owner.callback != null) {
			owner.callback.onUserInfo(owner.shareUser);
		}
	}
	
}
