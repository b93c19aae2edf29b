/*
 * Turns the score array inside a reply's response object into BonusItem objects appended to the
 * public bonusList. Each item's fields are read as strings that default to an empty string.
 */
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
	
	/**
	 * Never cleared, so calling onSuccess again on the same handler adds to the earlier items.
	 */
	public List<BonusItem>	bonusList	= new ArrayList<BonusItem>();

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		JSONObject json = response.optJSONObject("response");
		
		JSONArray array = json.optJSONArray("score");
		
		JSONObject item;
		BonusItem bonus;
		// len is read once. With an empty array the loop does not run and the list is unchanged.
		for(int i = 0, len = array.length(); i < len; i++)
		{
			item = array.optJSONObject(i);
			bonus = new BonusItem();
			
			bonus.addScore = item.optString("addscore", "");
			bonus.useScore = item.optString("usescore", "");
			// The reason comes from the key resone, spelled as written here.
			bonus.reason = item.optString("resone", "");
			bonus.addTime = item.optString("addtime", "");
			bonus.endTime = item.optString("endtime", "");
			bonus.status = item.optString("status", "");
			bonus.statusInfo = item.optString("statusinfo", "");
			bonus.typeInfo = item.optString("typeinfo", "");
			bonus.usedOrderId = item.optString("usedorderid", "");
			
			this.bonusList.add(bonus);
		}
	}
}
