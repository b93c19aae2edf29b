/*
 * Title bar back handler that, like the skip button and the back key, ends the screen through
 * finishRegistration.
 */
package com.velralio.businesstravel.modules.login;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {
	
	final RegisterSucceedActivity activity;
	
	TitleBackClickListener(RegisterSucceedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finishRegistration();
	}
}
