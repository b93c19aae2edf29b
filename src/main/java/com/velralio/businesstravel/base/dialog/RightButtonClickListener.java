/*
 * Right button counterpart: runs the caller's listener when non-null, then always cancels the
 * alert dialog, so callers need not close it themselves.
 */
package com.velralio.businesstravel.base.dialog;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {
	
	final AlertDialogBuilder dialog;
	final View.OnClickListener listener;
	
	RightButtonClickListener(AlertDialogBuilder dialog, View.OnClickListener listener){
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		if(listener != null){
			listener.onClick(view);
		}
		dialog.cancel();
	}

}
