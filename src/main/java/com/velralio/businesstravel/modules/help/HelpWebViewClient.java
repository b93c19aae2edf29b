/*
 * Decides, for each link the help page navigates to, whether it becomes a native action or loads
 * in the same WebView. The feedback address calls HelpActivity.openFeedback, the download address
 * is handed to ExternalLinkOpener with the activity's context, the index address finishes the
 * activity, and any other URL is loaded back into the view. The page start and finish hooks do
 * nothing.
 */
package com.velralio.businesstravel.modules.help;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.support.jhf.util.ExternalLinkOpener;

class HelpWebViewClient extends WebViewClient {

    final HelpActivity activity;

    HelpWebViewClient(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Matching is exact string equality, so a trailing slash, a query or an https form of
        // these addresses falls through to the last branch.
        if (url.equals("http://www.travelapp.example/go/feedback")) {
            activity.openFeedback();
        } else if (url.equals("http://www.travelapp.example/dl/")) {
            ExternalLinkOpener.open(activity.context, url);
        } else if (url.equals("http://www.travelapp.example/go/index")) {
            activity.finish();
        } else {
            view.loadUrl(url);
        }

        // Returning true tells the WebView the app handled the URL itself; for ordinary links that
        // handling is the explicit loadUrl above.
        return true;
    }

}
