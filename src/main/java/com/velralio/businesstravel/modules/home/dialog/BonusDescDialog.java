/*
 * Bottom-anchored dialog that only shows the dialog_bouns_desc layout and closes on its cancel
 * button or on a touch outside; it reports no selection.
 */
package com.velralio.businesstravel.modules.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Button;

import com.velralio.businesstravel.R;

public class BonusDescDialog extends Dialog {

	private Context context;
	
	public BonusDescDialog(Context context) {
		super(context);
		setup(context);
	}
	
	public BonusDescDialog(Context context, int theme) {
		super(context, theme);
		setup(context);
	}

	public BonusDescDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		setup(context);
	}

	/**
	 * Every constructor calls this; the layout is inflated before the cancel button is looked up,
	 * since findViewById searches the content view.
	 */
	private void setup(Context context) {
		this.getWindow().setGravity(Gravity.BOTTOM);
		this.context = context;
		this.setContentView(R.layout.dialog_bouns_desc);
		((Button) this.findViewById(R.id.cancelButton)).setOnClickListener(new BonusDescCancelListener(this));
		this.setCanceledOnTouchOutside(true);
	}
	
}
