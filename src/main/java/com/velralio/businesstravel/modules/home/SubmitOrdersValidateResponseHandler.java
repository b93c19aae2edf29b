/*
 * Handles the reply to the guest-name check for the order screen. Code 0 toasts the server text
 * with the flagged names bracketed. Code 1 continues in the mode chosen at construction: save and
 * submit, open the credit guarantee screen, or open payment. For the last two it first rechecks
 * nationality in the names and bundles the order details into the intent.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;

import com.android.support.jhf.c.ToastUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.hotelapi.CodeResultHandler;

import java.util.ArrayList;
import java.util.List;

class SubmitOrdersValidateResponseHandler extends CodeResultHandler {

	final SubmitOrdersActivity activity;
	final List items;
	final int payType;

	SubmitOrdersValidateResponseHandler(SubmitOrdersActivity activity, List items, int payType) {
		this.activity = activity;
		this.items = items;
		this.payType = payType;
	}

	@Override
	public void onComplete(RequestTask task) {
		// Each entry of items is bracketed wherever it appears in result: with items [Li], "Li
		// invalid" becomes "[Li] invalid". A value listed twice gets bracketed twice.
		if ("0".equals(code)) {
			for (int i = 0; i < items.size(); i++) {
				String value = (String) items.get(i);
				result = result.replace(value, "[" + value + "]");
			}
			ToastUtil.showTimedToast(activity.context, result, 1);
		} else if ("1".equals(code)) {
			// Mode 0 saves contact info and submits directly, 1 opens CreditGuaranteesActivity,
			// and 2 opens PaymentActivity; other modes do nothing.
			switch (payType) {
				case 0: {
					activity.saveContactInfo();
					activity.submitOrder();
					break;
				}
				case 1: {
					activity.saveContactInfo();

					String currentRoomAmoount = "" + activity.roomCount;
					String latestarrival = activity.selectedTimeValue;
					String showLatestarrival = activity.selectedTimeLabel;

					// collectLiveNames must return an ArrayList, or the cast fails.
					ArrayList<String> liveNameArrayList = (ArrayList<String>) activity.collectLiveNames();

					for (int i = 0; i < liveNameArrayList.size(); i++) {
						if (activity.nationalityRequired && !((String) liveNameArrayList
								.get(i)).replace("\ufe6b", "@").contains(
								"@")) {
							ToastUtil.showToast(activity.context,
									"请在名字后面填写国籍：姓名@国籍");
							return;
						}
					}

					String phoneString = activity.phoneEditText.getEditText().getText().toString();
					String totalprice = "";
					String totalbouns = "";
					String bouns = "";
					// A failure skips the remaining steps. If bonus is not a number, totalprice is
					// already set but bouns and totalbouns stay empty.
					try {
						totalprice = "" + activity.computeTotalPrice();
						bouns = ""
								+ (int) Float
										.parseFloat(activity.ratePlanInfo.bonus);
						totalbouns = ""
								+ activity.computeFanPoints();
					} catch (Exception e) {
					}

					Intent intent = new Intent(activity.context,
							CreditGuaranteesActivity.class);
					intent.putExtra("RatePlanInfo", activity.ratePlanInfo);
					intent.putExtra("HotelDocs", activity.hotelDocs);
					intent.putExtra("totalprice", totalprice);
					intent.putExtra("bouns", bouns);
					intent.putExtra("totalbouns", totalbouns);
					intent.putExtra("phoneString", phoneString);
					intent.putStringArrayListExtra("liveNameArrayList",
							liveNameArrayList);
					intent.putExtra("currentRoomAmoount", currentRoomAmoount);
					intent.putExtra("latestarrival", latestarrival);
					intent.putExtra("showLatestarrival", showLatestarrival);
					intent.putExtra("IsTimeGuarantee",
							activity.timeGuarantee);
					intent.putExtra("IsAmountGuarantee",
							activity.guaranteeRequired);
					intent.putExtra("title", "信用卡担保");
					intent.putExtra("tips", "担保金额");
					activity.startActivity(intent);
					break;
				}
				case 2: {
					activity.saveContactInfo();

					String currentRoomAmoount = "" + activity.roomCount;
					String latestarrival = activity.selectedTimeValue;
					String showLatestarrival = activity.selectedTimeLabel;

					ArrayList<String> liveNameArrayList = (ArrayList<String>) activity.collectLiveNames();

					// Same check as the credit guarantee path, except that only a plain @ passes.
					for (int i = 0; i < liveNameArrayList.size(); i++) {
						if (activity.nationalityRequired && !liveNameArrayList
								.get(i).contains("@")) {
							ToastUtil.showToast(activity.context,
									"请在名字后面填写国籍：姓名@国籍");
							return;
						}
					}

					String phoneString = activity.phoneEditText.getEditText().getText().toString();
					String totalprice = "";
					String totalbouns = "";
					String bouns = "";
					try {
						totalprice = "" + activity.computeTotalPrice();
						bouns = ""
								+ (int) Float
										.parseFloat(activity.ratePlanInfo.bonus);
						totalbouns = ""
								+ activity.computeFanPoints();
					} catch (Exception e) {
					}

					// PaymentActivity gets the same extras as the credit guarantee screen, without
					// title and tips.
					Intent intent = new Intent(activity.context,
							PaymentActivity.class);
					intent.putExtra("RatePlanInfo", activity.ratePlanInfo);
					intent.putExtra("HotelDocs", activity.hotelDocs);
					intent.putExtra("totalprice", totalprice);
					intent.putExtra("bouns", bouns);
					intent.putExtra("totalbouns", totalbouns);
					intent.putExtra("phoneString", phoneString);
					intent.putStringArrayListExtra("liveNameArrayList",
							liveNameArrayList);
					intent.putExtra("showLatestarrival", showLatestarrival);
					intent.putExtra("currentRoomAmoount", currentRoomAmoount);
					intent.putExtra("latestarrival", latestarrival);
					intent.putExtra("IsTimeGuarantee",
							activity.timeGuarantee);
					intent.putExtra("IsAmountGuarantee",
							activity.guaranteeRequired);
					activity.startActivity(intent);
					break;
				}
			}
		}
	}
}
