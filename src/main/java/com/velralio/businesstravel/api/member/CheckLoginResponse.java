/*
 * Copies the nested response object of a login reply into the Passport held in loginResult.
 */
package com.velralio.businesstravel.api.member;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.Passport;

public class CheckLoginResponse extends BaseJsonResponseHandler
{
	
	public Passport loginResult = new Passport();

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		JSONObject json = response.optJSONObject("response");
		
		// Fields map by position, not by name: uid, msg, status, newuser, uphone and nickname go
		// to number, country, expiry, nationality, name and type, and each defaults to an empty
		// string.
		loginResult.number = json.optString("uid", "");
		loginResult.country = json.optString("msg", "");
		loginResult.expiry = json.optString("status", "");
		loginResult.nationality = json.optString("newuser", "");
		loginResult.name = json.optString("uphone", "");
		loginResult.type = json.optString("nickname", "");
	}

}
