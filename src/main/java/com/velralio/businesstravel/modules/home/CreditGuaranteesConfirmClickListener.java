/*
 * Shows the activity's validity dialog on each click; all the behaviour lives in
 * showValidityDialog.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class CreditGuaranteesConfirmClickListener implements View.OnClickListener {

	final CreditGuaranteesActivity activity;

	CreditGuaranteesConfirmClickListener(CreditGuaranteesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showValidityDialog();
	}

}
