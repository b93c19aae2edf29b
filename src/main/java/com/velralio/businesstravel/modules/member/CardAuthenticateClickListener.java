/*
 * Click listener that opens the image picker held by the CardAuthenticateActivity it was
 * constructed with.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class CardAuthenticateClickListener implements View.OnClickListener {

	CardAuthenticateClickListener(CardAuthenticateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View v) {
		activity.imagePicker.show();
	}

	final CardAuthenticateActivity activity;
}
