/*
 * Lets the web page decide when pull-to-refresh may start. The web view gets a bridge object named
 * "ptr", and each readiness check runs a script function in the page, which is expected to report
 * back through the bridge's setters. The reports are stored in two atomic flags that the checks
 * return, so a check sees whatever the page reported last, not the answer to its own script call.
 */
package com.android.support.jhf.androidpulltorefresh.library.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshBase;
import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshWebView;

import java.util.concurrent.atomic.AtomicBoolean;

public class PullToRefreshWebView2 extends PullToRefreshWebView {

	// ===========================================================
	// Constants
	// ===========================================================

	static final String JS_INTERFACE_NAME = "ptr";
	static final String PULL_DOWN_JS = "javascript:isReadyForPullDown();";
	static final String PULL_UP_JS = "javascript:isReadyForPullUp();";

	// ===========================================================
	// Fields
	// ===========================================================

	private final AtomicBoolean pullDownReady = new AtomicBoolean(false);
	private final AtomicBoolean pullUpReady = new AtomicBoolean(false);

	private ReadyStateBridge jsBridge;

	// ===========================================================
	// Constructors
	// ===========================================================

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createWebView(context, attrs);
	}
	public PullToRefreshWebView2(Context context) {
		super(context);
	}

	public PullToRefreshWebView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshWebView2(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
	}



	@Override
	protected WebView createWebView(Context context, AttributeSet attrs) {
		WebView w = super.createWebView(context, attrs);
		jsBridge = new ReadyStateBridge();
		// The interface is registered before the view is returned, so it exists when pages load
		// into this view.
		w.addJavascriptInterface(jsBridge, JS_INTERFACE_NAME);
		return w;
	}

	@Override
	protected boolean isReadyForPullDown2() {
		((WebView) getRefreshableView()).loadUrl(PULL_DOWN_JS);
		// loadUrl with a javascript: URL returns before the script runs, so this is the previous
		// report, not the one just requested.
		return pullDownReady.get();
	}

	@Override
	protected boolean isReadyForPullUp2() {
		((WebView) getRefreshableView()).loadUrl(PULL_UP_JS);
		return pullUpReady.get();
	}

	// ===========================================================
	// Inner, Anonymous Classes and Enumerations
	// ===========================================================

	final class ReadyStateBridge {

		@SuppressWarnings("unused")
		@JavascriptInterface
		public void setPullUpReady(boolean ready) {
			pullUpReady.set(ready);
		}

		@SuppressWarnings("unused")
		@JavascriptInterface
		public void setPullDownReady(boolean ready) {
			pullDownReady.set(ready);
		}

	}
}
