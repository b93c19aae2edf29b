/*
 * Left-button listener for the hotel call dialog. A click fires an ACTION_VIEW intent through
 * IntentUtil, using the adapter's context and owner.phone, which holds only the first number cut
 * from the hotel's phone list.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import android.content.Intent;
import android.view.View;

import com.android.support.jhf.helper.IntentUtil;

class CallConfirmClickListener implements View.OnClickListener {
	final CallHotelClickListener owner;

	CallConfirmClickListener(CallHotelClickListener callHotelClickListener) {
		this.owner = callHotelClickListener;
	}

	@Override
	public void onClick(View v) {
		IntentUtil.startIntent(owner.adapter.context, owner.phone, Intent.ACTION_VIEW);
	}

}
