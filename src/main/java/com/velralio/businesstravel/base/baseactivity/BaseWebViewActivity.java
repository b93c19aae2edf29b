package com.velralio.businesstravel.base.baseactivity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Describe 网页Activity的父类：子类找到自己的WebView后交给configureWebView
 */
public class BaseWebViewActivity extends BaseActivity {

	public WebView webView;

	/**
	 * Turns JavaScript and DOM storage on and sets a client that opens links in the view itself.
	 */
	protected void configureWebView(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		// A plain WebViewClient keeps link clicks inside this view instead of handing them to a
		// browser.
		webView.setWebViewClient(new WebViewClient());
	}

	/**
	 * 网页可后退时后退，否则关闭页面
	 */
	public void goBackOrFinish() {
		// webView must have been set by the subclass before this is called.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}
}
