package com.velralio.businesstravel.api.member;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.Notice;

public class GetNoticeResponse extends BaseJsonResponseHandler
{
	
	public List<Notice>	noticeList	= new ArrayList<Notice>();

	@Override
	public void parseResponse(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		// A missing "response" object or "notice" array makes the loop throw a
		// NullPointerException.
		JSONObject json = response.optJSONObject("response");
		
		JSONArray jsonArray = json.optJSONArray("notice");
		
		JSONObject obj;
		Notice notice;
		// Notices are appended, so reusing the handler adds to noticeList rather than replacing
		// it.
		for(int i = 0, len = jsonArray.length(); i < len; i++)
		{
			obj = jsonArray.optJSONObject(i);
			notice = new Notice();
			
			notice.message = obj.optString("msg", "");
			notice.addTime = obj.optString("addtime", "");
			notice.messageType = obj.optString("msgtype", "");
			
			this.noticeList.add(notice);
		}
	}
}
