/*
 * Opens the bank list screen on each click with request code 0, using a bottom-to-top enter
 * animation over a fixed-alpha exit.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.view.View;

import com.velralio.businesstravel.R;

class CreditGuaranteesBankClickListener implements View.OnClickListener {

	final CreditGuaranteesActivity activity;

	CreditGuaranteesBankClickListener(CreditGuaranteesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				BankListActivity_.class);
		activity.startActivityForResult(intent, 0);
		// The transition override follows the start call so it applies to this launch.
		activity.overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate, R.anim.activity_alpha_fixed);
	}
}
