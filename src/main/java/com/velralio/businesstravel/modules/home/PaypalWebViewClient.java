/*
 * WebView client for the web pay page that keeps every link inside the view. Once a URL containing
 * the return URL appears, it opens the orders list and finishes the screen.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velralio.businesstravel.modules.orders.OrdersActivity;

class PaypalWebViewClient extends WebViewClient {
	final PaypalWebViewActivity activity;
	/**
	 * Set after the first redirect, so repeated matching URLs do not open the orders list again.
	 */
	private boolean redirected = false;

	PaypalWebViewClient(PaypalWebViewActivity a) {
		activity = a;
	}

	@Override
	public void onPageFinished(WebView paramAnonymousWebView, String paramAnonymousString) {
		
	}

	@Override
	public void onPageStarted(WebView paramAnonymousWebView, String paramAnonymousString, Bitmap paramAnonymousBitmap) {
		
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView paramAnonymousWebView, String paramAnonymousString) {
		// On reaching the return URL, open the orders list only once
		if (paramAnonymousString.contains(activity.returnUrl)) {
			if(!redirected) {
				Intent localIntent = new Intent(activity.context, OrdersActivity.class);
				localIntent.setFlags(67108864);
				activity.startActivity(localIntent);
				activity.finish();
				redirected = true;
			}
		} else {
			paramAnonymousWebView.loadUrl(paramAnonymousString);
		}
		// Returning true after loadUrl means the view loads each other URL through this client.
		return true;
	}
}
