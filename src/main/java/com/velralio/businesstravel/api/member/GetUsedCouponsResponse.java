/*
 * Parses coupons from the score array in a reply's response object into CouponItem objects
 * appended to couponList. It returns early when either the response object or the array is absent.
 */
package com.velralio.businesstravel.api.member;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.velralio.businesstravel.api.response.BaseJsonResponseHandler;
import com.velralio.businesstravel.model.CouponItem;

public class GetUsedCouponsResponse extends BaseJsonResponseHandler
{
	
	public List<CouponItem>	couponList	= new ArrayList<CouponItem>();

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
		throws Throwable
	{
		JSONObject json = response.optJSONObject("response");
		// A missing response object or score array leaves couponList as it was instead of failing.
		if (json == null)
		{
			return;
		}

		JSONArray array = json.optJSONArray("score");
		if (array == null)
		{
			return;
		}

		JSONObject item;
		CouponItem coupon;
		for (int i = 0, len = array.length(); i < len; i++)
		{
			item = array.optJSONObject(i);
			// Array elements that are not objects are skipped, so the list can end up shorter than
			// the array.
			if (item == null)
			{
				continue;
			}

			coupon = new CouponItem();

			coupon.id = item.optString("id", "");
			coupon.uid = item.optString("uid", "");
			// status is the only numeric field: optInt turns "2" into 2 and gives -1 for a missing
			// or non-numeric value.
			coupon.status = item.optInt("status", -1);
			coupon.reason = item.optString("reason", "");
			coupon.joinTime = item.optString("jointime", "");
			coupon.endTime = item.optString("endtime", "");
			coupon.value = item.optString("value", "");
			coupon.typeInfo = item.optString("typeinfo", "");
			coupon.addTime = item.optString("addtime", "");
			coupon.addScore = item.optString("addscore", "");

			this.couponList.add(coupon);
		}
	}
}
