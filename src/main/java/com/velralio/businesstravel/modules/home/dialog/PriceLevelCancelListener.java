/*
 * Closes its PriceLevelDialog through cancel() when the title-bar cancel button is clicked.
 */
package com.velralio.businesstravel.modules.home.dialog;

import android.view.View;

class PriceLevelCancelListener implements View.OnClickListener {

	final PriceLevelDialog dialog;
	
	PriceLevelCancelListener(PriceLevelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
	
}
