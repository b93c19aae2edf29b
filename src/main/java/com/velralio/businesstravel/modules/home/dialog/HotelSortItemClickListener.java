/*
 * Forwards each list tap in HotelSortDialog to its itemClickListener when one is set; it sets no
 * tag, so the receiver gets only the view, position and id.
 */
package com.velralio.businesstravel.modules.home.dialog;

import android.view.View;
import android.widget.AdapterView;

class HotelSortItemClickListener implements AdapterView.OnItemClickListener {

	final HotelSortDialog dialog;
	
	HotelSortItemClickListener(HotelSortDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String item = (String) dialog.adapter.getItem(position);
		if (dialog.itemClickListener != null) {
			dialog.itemClickListener.onItemClick(parent, view, position, id);
		}
	}
	
}
