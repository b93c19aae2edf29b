/*
 * Passes each list tap in ArrivalDateDialog unchanged to the dialog's itemClickListener, or drops
 * the tap while none is set; the dialog stays open either way.
 */
package com.velralio.businesstravel.modules.home.dialog;

import android.view.View;
import android.widget.AdapterView;

class ArrivalDateItemClickListener implements AdapterView.OnItemClickListener {

	final ArrivalDateDialog dialog;
	
	ArrivalDateItemClickListener(ArrivalDateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (dialog.itemClickListener != null) {
			dialog.itemClickListener.onItemClick(parent, view, position, id);
		}
	}
	
}
