/*
 * Closes its HotelBrandDialog through cancel() when the title-bar cancel button is clicked.
 */
package com.velralio.businesstravel.modules.home.dialog;

import android.view.View;

class HotelBrandCancelListener implements View.OnClickListener {

	final HotelBrandDialog dialog;
	
	HotelBrandCancelListener(HotelBrandDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
	
}
