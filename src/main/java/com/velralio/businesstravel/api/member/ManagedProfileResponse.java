/*
 * Fills the public Verification profile from the response object of a reply.
 */
package com.velralio.businesstravel.api.member;

import org.apache.http.Header;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.Verification;

public class ManagedProfileResponse extends BaseJsonResponseHandler
{
	
	public Verification profile = new Verification();
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		JSONObject json = response.optJSONObject("response");
		
		// score, ticketId and ticketCash default to "0", and the other fields default to an empty
		// string.
		this.profile.score = json.optString("uscore", "0");
		this.profile.name = json.optString("text", "");
		this.profile.validateEmail = json.optString("validateemail", "");
		// Keys map by position: ulevel goes to idNumber, text to name and showmsg to bankCard.
		this.profile.idNumber = json.optString("ulevel", "");
		this.profile.message = json.optString("msg", "");
		this.profile.status = json.optString("status", "");
		this.profile.company = json.optString("companyname", "");
		this.profile.bankCard = json.optString("showmsg", "");
		this.profile.ticketId = json.optString("ticketid", "0");
		this.profile.ticketCash = json.optString("ticketcash", "0");
	}
}
