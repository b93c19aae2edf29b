/*
 * Closes its HotelSortDialog through cancel() when the title-bar cancel button is clicked.
 */
package com.velralio.businesstravel.modules.home.dialog;

import android.view.View;

class HotelSortCancelListener implements View.OnClickListener {

	final HotelSortDialog dialog;
	
	HotelSortCancelListener(HotelSortDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
	
}
