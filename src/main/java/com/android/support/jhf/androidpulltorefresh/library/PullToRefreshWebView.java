/*
 * Wraps a WebView in the vertical pull-to-refresh layout. A pull may begin only when the page
 * cannot scroll any further toward that edge.
 */
package com.android.support.jhf.androidpulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * A WebView with pull-to-refresh.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context) {
		super(context);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshWebView(Context context, Mode mode) {
		super(context, mode);
	}

	@Override
	public final Orientation getScrollOrientation() {
		return Orientation.VERTICAL;
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createWebView(context, attrs);
	}

	/**
	 * Subclasses can override this to supply their own WebView, which createRefreshableView passes
	 * on.
	 */
	protected WebView createWebView(Context context, AttributeSet attrs) {
		return new WebView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullDown2() {
		// canScrollVertically(-1) is false once the page sits at its top, so a pull down can
		// start.
		return !getRefreshableView().canScrollVertically(-1);
	}

	@Override
	protected boolean isReadyForPullUp2() {
		return !getRefreshableView().canScrollVertically(1);
	}
}
