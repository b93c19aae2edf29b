package com.velralio.businesstravel.api.member;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.BonusItem;

public class GetBonusResponse extends BaseJsonResponseHandler
{
	
	public List<BonusItem>	bonusList	= new ArrayList<BonusItem>();

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		// Neither the "response" object nor the "score" array is checked, so a missing one throws
		// a NullPointerException below.
		JSONObject json = response.optJSONObject("response");
		
		JSONArray array = json.optJSONArray("score");
		
		JSONObject json2;
		BonusItem bonus;
		// Items are appended to bonusList, so reusing the handler keeps the results of earlier
		// pages.
		for(int i = 0, len = array.length(); i < len; i++)
		{
			// A non-object entry gives null here, and reading its fields then throws.
			json2 = array.optJSONObject(i);
			bonus = new BonusItem();
			
			bonus.addScore = json2.optString("addscore", "");
			bonus.useScore = json2.optString("usescore", "");
			// The server spells this key "resone", and it must stay that way to match.
			bonus.reason = json2.optString("resone", "");
			bonus.addTime = json2.optString("addtime", "");
			bonus.endTime = json2.optString("endtime", "");
			bonus.status = json2.optString("status", "");
			bonus.statusInfo = json2.optString("statusinfo", "");
			bonus.typeInfo = json2.optString("typeinfo", "");
			bonus.usedOrderId = json2.optString("usedorderid", "");
			
			this.bonusList.add(bonus);
		}
	}
}
