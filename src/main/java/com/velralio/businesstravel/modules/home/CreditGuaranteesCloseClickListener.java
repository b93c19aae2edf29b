/*
 * Calls the credit guarantee activity's submit method on each click; it keeps no state besides the
 * activity reference.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class CreditGuaranteesCloseClickListener implements View.OnClickListener {

	final CreditGuaranteesActivity activity;

	CreditGuaranteesCloseClickListener(CreditGuaranteesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}

}
