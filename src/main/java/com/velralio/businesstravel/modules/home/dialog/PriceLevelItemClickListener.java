/*
 * Tags the tapped view with the grid item at that position and forwards the tap to
 * PriceLevelDialog's itemClickListener; with no listener set it does nothing, and the dialog stays
 * open.
 */
package com.velralio.businesstravel.modules.home.dialog;

import android.view.View;
import android.widget.AdapterView;

class PriceLevelItemClickListener implements AdapterView.OnItemClickListener {
	
	final PriceLevelDialog dialog;
	
	PriceLevelItemClickListener(PriceLevelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (dialog.itemClickListener != null) {
			view.setTag((String) dialog.adapter.getItem(position));
			dialog.itemClickListener.onItemClick(parent, view, position, id);
		}
	}
	
}
