/*
 * Handles clicks with an empty onClick, so any view it is set on does nothing when tapped.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class HomeEmptyClickListener implements View.OnClickListener {

	final HomeActivity activity;

	HomeEmptyClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// nothing
	}
}
