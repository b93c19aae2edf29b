/*
 * Calls a number picked from the bottom phone list by handing the text after the first colon to
 * IntentUtil with ACTION_VIEW.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.support.jhf.helper.IntentUtil;
import com.velralio.businesstravel.base.dialog.BottomListDialog;

import java.util.List;

class HotelPhoneItemClickListener implements AdapterView.OnItemClickListener {

	final HotelDetailActivity activity;
	final List<BottomListDialog.DialogItem> items;
	
	HotelPhoneItemClickListener(HotelDetailActivity activity, List<BottomListDialog.DialogItem> items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BottomListDialog.DialogItem item = items.get(position);
		// Example: "Desk:12345" gives "12345". Text with no colon throws ArrayIndexOutOfBounds,
		// and a second colon cuts off what follows it.
		String mobile = item.text.split(":")[1];
		IntentUtil.startIntent(activity.context, mobile, Intent.ACTION_VIEW);
	}

}
