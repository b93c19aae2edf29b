/*
 * Copies the tapped row's tag into the credit guarantee activity's dateTextView when a list item
 * is chosen.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;
import android.widget.AdapterView;

class CreditGuaranteesBankItemClickListener implements AdapterView.OnItemClickListener {

	final CreditGuaranteesActivity activity;

	CreditGuaranteesBankItemClickListener(CreditGuaranteesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each row view's tag must be a String, or the cast fails.
		String info = (String) view.getTag();
		activity.dateTextView.setText(info);

	}
}
