/*
 * A JSON handler that fills userInfo, a WeChatUser, from a user-info reply and keeps every field
 * as a string.
 */
package com.velralio.businesstravel.api.wechat;

import com.velralio.businesstravel.api.response.JsonResponseHandler;
import com.velralio.businesstravel.model.WeChatUser;

import org.apache.http.Header;
import org.json.JSONObject;

public class WeChatUserInfoHandler extends JsonResponseHandler{

	protected WeChatUser userInfo = new WeChatUser();
	
	@Override
	public void onSuccess(int arg0, Header[] arg1, JSONObject json) throws Throwable {
		// optString turns numeric values such as sex into text and returns an empty string for an
		// absent key, so no field is null after onSuccess.
		userInfo.openId = json.optString("openid","");
		userInfo.nickname = json.optString("nickname","");
		userInfo.sex = json.optString("sex","");
		userInfo.province = json.optString("province","");
		userInfo.city = json.optString("city","");
		userInfo.country = json.optString("country","");
		userInfo.headImgUrl = json.optString("headimgurl","");
		userInfo.groupId = json.optString("GroupId","");
	}
	
}
