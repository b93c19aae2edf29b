/*
 * On click, starts WebViewActivity with the title extra set to the "About us" text and the data
 * extra set to MemberCenterActivity's aboutUsHtml as it stands at click time.
 */
package com.velralio.businesstravel.modules.member;

import android.content.Intent;
import android.view.View;

class AboutUsClickListener implements View.OnClickListener {
    final MemberCenterActivity activity;

    AboutUsClickListener(MemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(this.activity.context, WebViewActivity.class);
        intent.putExtra("title", "关于我们");
        intent.putExtra("data", this.activity.aboutUsHtml);
        this.activity.startActivity(intent);
    }
}
