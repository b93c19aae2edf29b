package com.velralio.businesstravel.modules.member;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link the page opens inside the activity's own web view.
 */
class WebViewNavigationClient extends WebViewClient {
	final WebViewActivity activity;

	WebViewNavigationClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link loads in this same view, whatever its scheme or host.
		view.loadUrl(url);
		// Returning true after loading here stops WebView from loading the URL a second time on
		// its own.
		return true;
	}
}
