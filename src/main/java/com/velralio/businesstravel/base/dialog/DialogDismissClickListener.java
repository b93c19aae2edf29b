/*
 * Click handler for the list dialog's outer layout, so a tap outside the list cancels the dialog
 * it holds.
 */
package com.velralio.businesstravel.base.dialog;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	
	final BottomListDialog dialog;
	
	DialogDismissClickListener(BottomListDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
	}

}
