/*
 * Shows a new BonusDescDialog with the DialogFromDownToUp style on each click. No reference is
 * kept, so every tap builds a fresh dialog.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.modules.home.dialog.BonusDescDialog;

class SubmitOrdersShowTipDialogClickListener implements View.OnClickListener {

	final SubmitOrdersActivity activity;

	SubmitOrdersShowTipDialogClickListener(SubmitOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BonusDescDialog dialog = new BonusDescDialog(activity.context, R.style.DialogFromDownToUp);
		dialog.show();
	}
}
