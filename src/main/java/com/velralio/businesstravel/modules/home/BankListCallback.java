package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.http.async.client.core.RequestTask;
import com.velralio.businesstravel.order.request.CardInfoListHandler;

/**
 * Refreshes the bank list on the UI thread when the response arrives.
 */
class BankListCallback extends CardInfoListHandler {

	final BankListActivity activity;
	
	BankListCallback(BankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(RequestTask result) {
		ThreadUtil.post(new BankListUpdater(this));
	}

}
