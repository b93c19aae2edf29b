/*
 * Forwards a row click to the list dialog's stored item listener and then cancels the dialog.
 */
package com.velralio.businesstravel.base.dialog;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final BottomListDialog dialog;
	
	ItemClickListener(BottomListDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemID) {
		// With no listener set, a row tap does nothing and the dialog stays open.
		if(dialog.itemClickListener != null){
			dialog.itemClickListener.onItemClick(adapterView, view, position, itemID);
			dialog.cancel();
		}
	}

}
