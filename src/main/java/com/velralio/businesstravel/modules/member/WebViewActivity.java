/*
 * Generic page viewer: reads a title, a URL and raw HTML from the intent, or from saved state
 * after recreation. It configures the WebView through the base class and loads whichever of the
 * two sources is non-empty. The title goes to the nav bar, and a WebViewNavigationClient is
 * attached to the view. The three values are saved and restored under the same keys the intent
 * uses.
 */
package com.velralio.businesstravel.modules.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseWebViewActivity;
import com.velralio.businesstravel.base.view.TitleNavBarView;

public class WebViewActivity extends BaseWebViewActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_webview);

		// 如果因系统资源不足，activity销毁了，再次得到activity显示时，从onSaveInstanceState中恢复数据
		if (null == savedState) {
			// The test above uses the inherited savedState field, not the savedInstanceState
			// parameter.
			pageTitle = getIntent().getStringExtra("title");
			pageUrl = getIntent().getStringExtra("url");
			pageData = getIntent().getStringExtra("data");
		} else {
			pageTitle = savedState.getString("title");
			pageUrl = savedState.getString("url");
			pageData = savedState.getString("data");
		}

		webView = (WebView) findViewById(R.id.webView);
		configureWebView(webView);

		// Both sources may be set; then loadUrl is issued first and loadData after it, so the HTML
		// string is the last load requested. If both are empty nothing is loaded.
		if (!TextUtils.isEmpty(pageUrl)) {
			webView.loadUrl(pageUrl);
		}
		if (!TextUtils.isEmpty(pageData)) {
			// A null encoding means the string is not treated as base64; the charset comes from
			// the MIME type instead.
			webView.loadData(pageData,"text/html; charset=UTF-8",null);
		}

		initListeners();

		initTitleBar();
	}

	@Override
	protected void initListeners() {
		webView.setWebViewClient(new WebViewNavigationClient(this));
	}

	@Override
	protected void initTitleBar() {
		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		// pageTitle is null if the intent had no "title" extra.
		titleNavBarView.showMessage(pageTitle);
		titleNavBarView.setLeftButtonIcon(R.drawable.btn_title_back);
		titleNavBarView.setLeftButton(0, "返回",
				R.color.text_blue);
		titleNavBarView.setLeftClickListener(new WebViewFinishClickListener(
				this));
		titleNavBarView.setRightLayoutVisibility(ViewGroup.INVISIBLE);
	}

	private String pageTitle;
	private String pageUrl;
	private String pageData;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("title", pageTitle);
		outState.putString("url", pageUrl);
		outState.putString("data", pageData);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Called after onCreate, so the page was already loaded from these bundle values; this
		// only refreshes the fields.
		super.onRestoreInstanceState(savedInstanceState);

		if (null != savedInstanceState) {
			pageTitle = savedInstanceState.getString("title");
			pageUrl = savedInstanceState.getString("url");
			pageData = savedInstanceState.getString("data");
		}

	}
}
