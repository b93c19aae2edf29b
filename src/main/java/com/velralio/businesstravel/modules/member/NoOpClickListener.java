/*
 * Click listener whose onClick does nothing; it only stores the UpdateCheckCallback passed to its
 * constructor.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

	NoOpClickListener(UpdateCheckCallback updateCheckCallback) {
		target = updateCheckCallback;
	}

	@Override
	public void onClick(View v) {
	}

	final UpdateCheckCallback target;
}
