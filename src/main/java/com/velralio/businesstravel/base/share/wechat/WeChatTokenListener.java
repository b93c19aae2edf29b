/*
 * Handles the access-token reply by storing the inherited tokenInfo on the owner and copying its
 * openId and WeChat's platform id into shareUser. It then chains to the profile request, which
 * reads that stored token.
 */
package com.velralio.businesstravel.base.share.wechat;

import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.api.wechat.WeChatAccessTokenHandler;

class WeChatTokenListener extends WeChatAccessTokenHandler {

final	WeChatLogin owner;
	WeChatTokenListener(WeChatLogin owner) {
		this.owner = owner;
	}
	
	@Override
	public void onComplete(RequestTask task) {
		owner.token = tokenInfo;
		owner.shareUser.openId = owner.token.idNumber;
		owner.shareUser.platformId = WeChatLogin.PLATFORM_ID;
		owner.requestUserInfo();
	}
	
}
