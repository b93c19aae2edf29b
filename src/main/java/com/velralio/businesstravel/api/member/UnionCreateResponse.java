/*
 * Copies four values from the response object of a union create reply into the Passport in
 * loginResult.
 */
package com.velralio.businesstravel.api.member;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.Passport;

public class UnionCreateResponse extends BaseJsonResponseHandler
{
	
	public Passport loginResult = new Passport();

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		JSONObject json = response.optJSONObject("response");
		
		// Only four fields are set, so name and type keep whatever Passport gives them.
		loginResult.number = json.optString("uid", "");
		// msg, status and newuser land in country, expiry and nationality, and each is empty when
		// its key is missing.
		loginResult.country = json.optString("msg", "");
		loginResult.expiry = json.optString("status", "");
		loginResult.nationality = json.optString("newuser", "");
	}

}
