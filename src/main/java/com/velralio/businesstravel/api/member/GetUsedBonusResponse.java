/*
 * Parses the score array of a reply's response object into BonusItem objects appended to
 * usedBonusList. It reads the same keys in the same way as GetBonusResponse.
 */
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
	
	/**
	 * Kept for the handler's lifetime; a second onSuccess appends to it rather than replacing it.
	 */
	public List<BonusItem>	usedBonusList	= new ArrayList<BonusItem>();

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		JSONObject json = response.optJSONObject("response");
		
		JSONArray array = json.optJSONArray("score");
		
		JSONObject item;
		BonusItem bonus;
		// Creates one BonusItem per array element, in array order; an empty array adds nothing.
		for(int i = 0, len = array.length(); i < len; i++)
		{
			item = array.optJSONObject(i);
			bonus = new BonusItem();
			
			bonus.addScore = item.optString("addscore", "");
			bonus.useScore = item.optString("usescore", "");
			// The key resone is read as spelled, so a reply that uses any other spelling yields an
			// empty reason.
			bonus.reason = item.optString("resone", "");
			bonus.addTime = item.optString("addtime", "");
			bonus.endTime = item.optString("endtime", "");
			bonus.status = item.optString("status", "");
			bonus.statusInfo = item.optString("statusinfo", "");
			bonus.typeInfo = item.optString("typeinfo", "");
			bonus.usedOrderId = item.optString("usedorderid", "");
			
			this.usedBonusList.add(bonus);
		}
	}
}
