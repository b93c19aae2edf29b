/*
 * An abstract JSON handler that copies the fields of an OAuth access-token reply into the Traveler
 * held in tokenInfo, where subclasses can read them after onSuccess.
 */
package com.velralio.businesstravel.api.wechat;

import com.velralio.businesstravel.api.response.JsonResponseHandler;
import com.velralio.businesstravel.model.Traveler;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class WeChatAccessTokenHandler extends JsonResponseHandler{

	protected Traveler tokenInfo = new Traveler();
	
	@Override
	public void onSuccess(int arg0, Header[] arg1, JSONObject json) throws Throwable {
		// Traveler fields are reused as slots: access_token goes to name, expires_in to mobile,
		// refresh_token to idType, openid to idNumber and scope to email. A missing key becomes an
		// empty string.
		tokenInfo.name = json.optString("access_token","");
		tokenInfo.mobile = json.optString("expires_in","");
		tokenInfo.idType = json.optString("refresh_token","");
		tokenInfo.idNumber = json.optString("openid","");
		tokenInfo.email = json.optString("scope","");
	}
}
