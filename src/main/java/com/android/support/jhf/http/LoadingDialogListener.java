/*
 * Shows a loading dialog while a request runs and removes it when the request finishes, posting
 * both steps through ThreadUtil as ShowDialogTask and DismissDialogTask. The dialog field is
 * shared with those tasks and with DialogCancelListener, and null means no dialog is shown.
 */
package com.android.support.jhf.http;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import com.android.support.jhf.b.LoadingDialog;
import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.http.async.client.core.HttpRequest;

public class LoadingDialogListener extends TransferListenerAdapter {

	WeakReference<Context> contextRef;
	LoadingDialog loadingDialog = null;

	public LoadingDialogListener(Context context) {
		this.contextRef = new WeakReference<Context>(context);
	}

	@Override
	public void onRequestStart(HttpRequest request) {
		if (contextRef.get() instanceof Activity && loadingDialog == null
				&& contextRef.get() != null) {
			ThreadUtil.post(new ShowDialogTask(this, request));
		}
	}

	@Override
	public void onRequestFinish(HttpRequest request) {
		ThreadUtil.post(new DismissDialogTask(this));
	}

}
