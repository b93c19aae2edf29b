package com.velralio.businesstravel.api.member;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.LoginResult;

public class UnionCreateResponse extends BaseJsonResponseHandler
{
	
	public LoginResult loginResult = new LoginResult();

	@Override
	public void parseResponse(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		// There is no null check here, so a reply without "response" throws a
		// NullPointerException.
		JSONObject json = response.optJSONObject("response");
		
		// Only four fields are set, so phone and nickname keep whatever LoginResult gives them.
		loginResult.uid = json.optString("uid", "");
		loginResult.message = json.optString("msg", "");
		loginResult.status = json.optString("status", "");
		loginResult.newUser = json.optString("newuser", "");
	}

}
