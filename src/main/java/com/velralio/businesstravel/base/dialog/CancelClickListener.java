/*
 * Click handler for the list dialog's cancel text that cancels the dialog it was built with.
 */
package com.velralio.businesstravel.base.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	
	final BottomListDialog dialog;
	
	CancelClickListener(BottomListDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
	}

}
