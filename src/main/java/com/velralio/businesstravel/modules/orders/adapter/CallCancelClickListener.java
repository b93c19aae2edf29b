/*
 * Right-button listener for the hotel call dialog; it keeps its owning CallHotelClickListener, but
 * its onClick does no work.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import android.view.View;

class CallCancelClickListener implements View.OnClickListener {
	final CallHotelClickListener owner;

	CallCancelClickListener(CallHotelClickListener callHotelClickListener) {
		this.owner = callHotelClickListener;
	}

	@Override
	public void onClick(View v) {
	}

}
