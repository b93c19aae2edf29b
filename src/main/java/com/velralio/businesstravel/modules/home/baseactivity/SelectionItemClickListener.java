/*
 * Applies a choice from the sort dialog and reloads hotels with it.
 */
package com.velralio.businesstravel.modules.home.baseactivity;

import android.view.View;
import android.widget.AdapterView;

import com.velralio.businesstravel.modules.home.dialog.HotelSortDialog;

class SelectionItemClickListener implements AdapterView.OnItemClickListener {

	final BaseHotelResultActivity activity;

	final HotelSortDialog dialog;

	SelectionItemClickListener(BaseHotelResultActivity activity, HotelSortDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position is stored unchanged as sortType, so the dialog's row order defines the
		// sort codes. The dialog is cancelled after the request has started.
		activity.currentHotelSearchCondition.sortType = position;
		// 选中了
		activity.requestHotels(false);
		dialog.cancel();
	}
}
