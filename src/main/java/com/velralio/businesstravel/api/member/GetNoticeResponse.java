/*
 * Turns the notice array in a reply's response object into Account objects appended to noticeList.
 */
package com.velralio.businesstravel.api.member;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.Account;

public class GetNoticeResponse extends BaseJsonResponseHandler
{
	
	/**
	 * Grows across calls on the same handler, because nothing clears it.
	 */
	public List<Account>	noticeList	= new ArrayList<Account>();

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		JSONObject json = response.optJSONObject("response");
		
		JSONArray jsonArray = json.optJSONArray("notice");
		
		JSONObject obj;
		Account notice;
		for(int i = 0, len = jsonArray.length(); i < len; i++)
		{
			obj = jsonArray.optJSONObject(i);
			notice = new Account();
			
			// Account fields serve as holders: msg goes to id, addtime to nickname and msgtype to
			// avatar, and each defaults to an empty string.
			notice.id = obj.optString("msg", "");
			notice.nickname = obj.optString("addtime", "");
			notice.avatar = obj.optString("msgtype", "");
			
			this.noticeList.add(notice);
		}
	}
}
