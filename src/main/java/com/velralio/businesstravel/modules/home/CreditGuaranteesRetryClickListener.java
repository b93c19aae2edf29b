/*
 * Calls the activity's saveAndFinish on each click; it keeps only the activity reference.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class CreditGuaranteesRetryClickListener implements View.OnClickListener {

	final CreditGuaranteesActivity activity;

	CreditGuaranteesRetryClickListener(CreditGuaranteesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveAndFinish();
	}
}
