package com.velralio.businesstravel.api.member;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.BonusItem;

public class GetUsedBonusResponse extends BaseJsonResponseHandler
{
	
	public List<BonusItem>	usedBonusList	= new ArrayList<BonusItem>();

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		JSONObject json = response.optJSONObject("response");
		
		// Neither the "response" object nor the "score" array is checked for null.
		JSONArray array = json.optJSONArray("score");
		
		JSONObject json2;
		BonusItem bonus;
		for(int i = 0, len = array.length(); i < len; i++)
		{
			json2 = array.optJSONObject(i);
			bonus = new BonusItem();
			
			bonus.addScore = json2.optString("addscore", "");
			bonus.useScore = json2.optString("usescore", "");
			// The key is spelled "resone" to match the server.
			bonus.reason = json2.optString("resone", "");
			bonus.addTime = json2.optString("addtime", "");
			bonus.endTime = json2.optString("endtime", "");
			bonus.status = json2.optString("status", "");
			bonus.statusInfo = json2.optString("statusinfo", "");
			bonus.typeInfo = json2.optString("typeinfo", "");
			bonus.usedOrderId = json2.optString("usedorderid", "");
			
			// Items are appended, so reusing the handler keeps earlier pages in usedBonusList.
			this.usedBonusList.add(bonus);
		}
	}
}
