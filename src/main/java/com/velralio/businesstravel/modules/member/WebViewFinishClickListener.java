/*
 * Finishes WebViewActivity when the attached view is clicked, and does nothing else.
 */
package com.velralio.businesstravel.modules.member;

import android.view.View;

class WebViewFinishClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewFinishClickListener(WebViewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
