/*
 * Closes its BonusDescDialog through cancel() when the dialog's cancel button is clicked.
 */
package com.velralio.businesstravel.modules.home.dialog;

import android.view.View;

class BonusDescCancelListener implements View.OnClickListener {

	final BonusDescDialog dialog;
	
	BonusDescCancelListener(BonusDescDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
	
}
