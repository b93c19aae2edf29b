/*
 * Copies the response object of a union login reply into the Passport in loginResult, using the
 * same key mapping as CheckLoginResponse.
 */
package com.velralio.businesstravel.api.member;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.Passport;

public class MemberUnionLoginResponse extends BaseJsonResponseHandler
{
	
	public Passport loginResult = new Passport();

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		JSONObject json = response.optJSONObject("response");
		
		// uid, msg, status, newuser, uphone and nickname fill number, country, expiry,
		// nationality, name and type in that order; absent keys give empty strings.
		loginResult.number = json.optString("uid", "");
		loginResult.country = json.optString("msg", "");
		loginResult.expiry = json.optString("status", "");
		loginResult.nationality = json.optString("newuser", "");
		loginResult.name = json.optString("uphone", "");
		loginResult.type = json.optString("nickname", "");
	}

}
