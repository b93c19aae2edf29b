/*
 * Closes its ArrivalDateDialog through cancel() when the view it is attached to, the dialog's
 * title-bar cancel button, is clicked.
 */
package com.velralio.businesstravel.modules.home.dialog;

import android.view.View;

class ArrivalDateCancelListener implements View.OnClickListener {

	final ArrivalDateDialog dialog;
	
	ArrivalDateCancelListener(ArrivalDateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
	
}
