package com.velralio.businesstravel.api.member;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.LoginResult;

public class CheckLoginResponse extends BaseJsonResponseHandler
{
	
	public LoginResult loginResult = new LoginResult();

	@Override
	public void parseResponse(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		// A reply without "response" throws here, before any loginResult field is written.
		JSONObject json = response.optJSONObject("response");
		
		loginResult.uid = json.optString("uid", "");
		loginResult.message = json.optString("msg", "");
		loginResult.status = json.optString("status", "");
		loginResult.newUser = json.optString("newuser", "");
		loginResult.phone = json.optString("uphone", "");
		loginResult.nickname = json.optString("nickname", "");
	}

}
