/*
 * When run, marks the owning QQSsoHandler as timed out through its shared timedOut field, shows a
 * retry toast, then notifies its uiHandler.
 */
package com.umeng.socialize.controller;

import android.os.Message;
import android.widget.Toast;

class NetworkTimeoutRunnable implements Runnable {
	final QQSsoHandler ssoHandler;

	NetworkTimeoutRunnable(QQSsoHandler controller) {
		this.ssoHandler = controller;
	}

	public void run() {
		this.ssoHandler.timedOut = true;
		Toast.makeText(QQSsoHandler.context, "网络超时, 请重试...", Toast.LENGTH_SHORT)
				.show();
		// message code 123 reports the timeout to the handler
		Message message = Message.obtain(this.ssoHandler.uiHandler);
		message.what = 123;
		this.ssoHandler.uiHandler.sendMessage(message);
	}
}
