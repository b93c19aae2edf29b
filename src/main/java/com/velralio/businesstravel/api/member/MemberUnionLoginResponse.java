package com.velralio.businesstravel.api.member;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.LoginResult;

public class MemberUnionLoginResponse extends BaseJsonResponseHandler
{
	
	public LoginResult loginResult = new LoginResult();

	@Override
	public void parseResponse(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		// optJSONObject returns null when "response" is missing, and the next line would then
		// throw a NullPointerException out of this method.
		JSONObject json = response.optJSONObject("response");
		
		// Every field falls back to an empty string, so a missing key looks the same as an empty
		// value.
		loginResult.uid = json.optString("uid", "");
		loginResult.message = json.optString("msg", "");
		loginResult.status = json.optString("status", "");
		loginResult.newUser = json.optString("newuser", "");
		loginResult.phone = json.optString("uphone", "");
		loginResult.nickname = json.optString("nickname", "");
	}

}
