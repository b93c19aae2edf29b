/*
 * Opens WebViewActivity with the how-to-raise-level title, pointed at the bundled uplevel.html
 * asset through the url extra rather than passing HTML through the data extra.
 */
package com.velralio.businesstravel.modules.member;

import android.content.Intent;
import android.view.View;

class UpgradeLevelClickListener implements View.OnClickListener {
    final MemberLeveActivity activity;

    UpgradeLevelClickListener(MemberLeveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(this.activity.context, WebViewActivity.class);
        intent.putExtra("title", "如何提升等级");
        intent.putExtra("url", "file:///android_asset/html/uplevel.html");
        this.activity.startActivity(intent);
    }
}
