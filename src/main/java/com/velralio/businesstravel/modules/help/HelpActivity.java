/*
 * Shows a help page in a WebView and routes some link taps to native actions. initViews loads the
 * page with user, device and install identifiers as query parameters, then attaches
 * HelpWebViewClient, which calls back into openFeedback or finishes the activity for particular
 * addresses. openFeedback opens the feedback conversation directly when a user id is stored;
 * otherwise it starts LoginActivity for result with request code 0, and onActivityResult retries
 * openFeedback once that login returns RESULT_OK.
 */
package com.velralio.businesstravel.modules.help;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseWebViewActivity;
import com.velralio.businesstravel.base.util.DeviceInfo;
import com.velralio.businesstravel.base.umeng.feedback.ConversationActivity;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.modules.login.LoginActivity;

public class HelpActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_help);
        this.initViews();
    }

    @Override
    protected void initViews() {

        webView = (WebView) this.findViewById(R.id.webView);
        // The cache mode is set after configureWebView, so LOAD_DEFAULT replaces any mode chosen
        // there.
        this.configureWebView(webView);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        String userId = DeviceInfo.getUserId(context);
        // An empty or missing user id is sent as "0", so the uid parameter is never blank.
        String userIdLog = "0";
        if(!TextUtils.isEmpty(userId)) {
            userIdLog = userId;
        }

        // The values are concatenated without URL encoding and go into the query string exactly as
        // returned.
        String url = "http://apps.travelapp.example/hotel/help.html?uid=" + userIdLog
                + "&deviceid=" + DeviceInfo.getDeviceId(context)
                + "&uuid=" + DeviceInfo.getUuid(context)
                + "&version=a1.4.3";

        webView.loadUrl(url);
        this.initListeners();
        this.initTitleBar();
    }

    @Override
    protected void initListeners() {
        webView.setWebViewClient(new HelpWebViewClient(this));
    }

    @Override
    protected void initTitleBar() {
        TitleNavBarView titleNavBarView = (TitleNavBarView)this.findViewById(R.id.titleNavBarView);
        titleNavBarView.showMessage("常见问题");
        titleNavBarView.setLeftButtonIcon(R.drawable.btn_title_back);
        titleNavBarView.setLeftButton(0, "返回", R.color.text_blue);
        // The left button hands control to goBackOrFinish through BackClickListener.
        titleNavBarView.setLeftClickListener(new BackClickListener(this));
        titleNavBarView.setRightLayoutVisibility(View.INVISIBLE);
    }

    // Opens the feedback screen, asking the user to log in first if needed
    final void openFeedback() {
        String userId = DeviceInfo.getUserId(context);
        // Request code 0 here is the one onActivityResult checks for.
        if (TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            this.startActivityForResult(intent, 0);
        } else {
            Intent intent = new Intent(context, ConversationActivity.class);
            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 0:
                switch(resultCode) {
                    // After a successful login the user id should now be stored, so the second
                    // openFeedback call goes to the conversation screen; if it is still empty,
                    // login is started again.
                    case RESULT_OK:
                        this.openFeedback();
                        break;
                    case RESULT_CANCELED:
                        // Nothing
                        break;
                }
                break;
        }
    }
}
