/*
 * Listener for the decline button in showCancelDialog; its onClick does no work.
 */
package com.velralio.businesstravel.modules.orders.adapter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final OrdersPagerAdapter adapter;

	DismissClickListener(OrdersPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}

}
