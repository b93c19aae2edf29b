/*
 * Skip button handler that ends the screen through finishRegistration, so the result code follows
 * whether the union section shows.
 */
package com.velralio.businesstravel.modules.login;

import android.view.View;

/**
 * 跳过点击事件
 */
class SkipClickListener implements View.OnClickListener {

	final RegisterSucceedActivity activity;

	SkipClickListener(RegisterSucceedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finishRegistration();
	}
}
