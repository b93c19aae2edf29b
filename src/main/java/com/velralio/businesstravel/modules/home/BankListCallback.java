package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.common.ThreadUtil;
import com.android.support.jhf.http.client.core.request.RequestTask;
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
		ThreadUtil.runOnUiThread(new BankListUpdater(this));
	}

}
