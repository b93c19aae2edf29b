/*
 * Waiting dialog with a progress bar and message text from a fixed layout, set up by every
 * constructor. Title calls become message updates, and show, cancel and dismiss catch their
 * exceptions instead of passing them on. The back key and clicks both dismiss the dialog and then
 * notify an optional cancel listener.
 */
package com.android.support.jhf.b;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.support.debug.R;

public class LoadingDialog extends Dialog implements View.OnClickListener {

	private ProgressBar progressBar;
	private TextView messageView;
	private OnDialogCancelListener cancelCallback;
	/**
	 * Kept by initViews so setTitle(int) can resolve string resources.
	 */
	private Context context;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		initViews(context);
	}

	protected LoadingDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initViews(context);
	}

	public LoadingDialog(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		this.getWindow().setGravity(Gravity.CENTER);
		setContentView(R.layout.android_support_jhf_dialog_custom_wait);

		progressBar = (ProgressBar) findViewById(R.id.waitProgressBar);
		messageView = (TextView) findViewById(R.id.waitTextView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(context.getString(titleId));
	}

	@Override
	public void setTitle(CharSequence title) {
		setMessage(title.toString());
	}

	public void setMessage(String msg) {
		messageView.setText(msg);
	}

	public void setCancelCallback(OnDialogCancelListener callback) {
		this.cancelCallback = callback;
	}

	@Override
	public void show() {
		// Exceptions from showing are printed and dropped, so the caller is not told when the
		// dialog fails to appear.
		try {
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void cancel() {
		try {
			super.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here: it dismisses the dialog and notifies the listener.
		// Returning true keeps the default back handling from also running.
		int KEYCODE_BACK = 4;
		if (KEYCODE_BACK == keyCode) {
			this.dismiss();
			if (cancelCallback != null) {
				cancelCallback.onCancelled();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		this.dismiss();
		if (cancelCallback != null) {
			cancelCallback.onCancelled();
		}
	}

	public interface OnDialogCancelListener {
		public void onCancelled();
	}

}
