/*
 * Calls closeActivity on the subway selection activity when confirm is clicked; no selection is
 * read here.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class SelectSubwayConfirmClickListener implements View.OnClickListener {

	final SelectSubwayActivity activity;

	SelectSubwayConfirmClickListener(SelectSubwayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeActivity();
	}

}
