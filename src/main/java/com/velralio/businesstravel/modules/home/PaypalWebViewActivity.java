/*
 * Web page screen for PayPal payment. It reads title, url and returnurl from the launching intent
 * and loads the url with caching turned off. It then attaches a PaypalWebViewClient and a title
 * bar whose back button uses PaypalWebViewCloseListener.
 */
package com.velralio.businesstravel.modules.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.support.debug.log.Logger;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseWebViewActivity;
import com.velralio.businesstravel.base.view.TitleNavBarView;

/**
 * Paypal支付网页
 * 
 */
public class PaypalWebViewActivity extends BaseWebViewActivity {
    private String pageTitle;

    private String pageUrl;
    /**
     * Unlike pageTitle and pageUrl, this field is package-visible, so same-package classes such as
     * the PaypalWebViewClient built with this activity can read it.
     */
    String returnUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        pageTitle = getIntent().getStringExtra("title");
        pageUrl = getIntent().getStringExtra("url");
        returnUrl = getIntent().getStringExtra("returnurl");
        webView = (WebView) findViewById(R.id.webView);

        configureWebView(webView);

        WebSettings webSettings = webView.getSettings();
        // LOAD_NO_CACHE makes the WebView load from the network and skip its cache for this page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The full page URL is written to the log before loading.
        Logger.info(pageUrl);
        webView.loadUrl(pageUrl);

        initListeners();
        setupTitleBar();
    }

    @Override
    protected void initListeners() {
        webView.setWebViewClient(new PaypalWebViewClient(this));
    }

    @Override
    protected void setupTitleBar() {
        TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleNavBarView.showMessage(pageTitle);

        titleNavBarView.setLeftButtonIcon(R.drawable.btn_title_back);
        // The left button shows the back icon with the label 返回 in blue, and its clicks go to
        // PaypalWebViewCloseListener.
        titleNavBarView.setLeftButton(0, "返回", R.color.text_blue);
        titleNavBarView.setLeftClickListener(new PaypalWebViewCloseListener(this));

        titleNavBarView.setRightLayoutVisibility(View.INVISIBLE);
    }
}
