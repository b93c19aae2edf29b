/*
 * Handler callback for HotelDetailActivity: message 0 refreshes the adapter, message 1 ends the
 * pull-to-refresh state, and any other message is ignored.
 */
package com.velralio.businesstravel.modules.home;

import android.os.Handler;
import android.os.Message;

class HotelDetailMessageHandler implements Handler.Callback {

	final HotelDetailActivity activity;
	
	HotelDetailMessageHandler(HotelDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.adapter.notifyDataSetChanged();
			break;
		case 1:
			activity.listView.onRefreshComplete();
			break;
		}
		// Returning false lets the Handler also run its own handleMessage.
		return false;
	}

}
