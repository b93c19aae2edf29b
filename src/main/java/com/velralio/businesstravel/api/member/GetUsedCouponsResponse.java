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
		// A missing "response" object, "score" array or non-object entry is skipped, so couponList
		// can end up empty without any error.
		if (json == null)
		{
			return;
		}

		// Coupons are read from the "score" key, not a coupon-named key.
		JSONArray array = json.optJSONArray("score");
		if (array == null)
		{
			return;
		}

		JSONObject json2;
		CouponItem coupon;
		for (int i = 0, len = array.length(); i < len; i++)
		{
			json2 = array.optJSONObject(i);
			if (json2 == null)
			{
				continue;
			}

			coupon = new CouponItem();

			coupon.id = json2.optString("id", "");
			coupon.uid = json2.optString("uid", "");
			// A missing or non-numeric status becomes -1.
			coupon.status = json2.optInt("status", -1);
			coupon.reason = json2.optString("reason", "");
			coupon.joinTime = json2.optString("jointime", "");
			coupon.endTime = json2.optString("endtime", "");
			coupon.value = json2.optString("value", "");
			coupon.typeInfo = json2.optString("typeinfo", "");
			coupon.addTime = json2.optString("addtime", "");
			coupon.addScore = json2.optString("addscore", "");

			this.couponList.add(coupon);
		}
	}
}
