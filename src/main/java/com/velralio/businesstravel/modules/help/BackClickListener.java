/*
 * Click listener for the help screen's title-bar back button; it passes each click to
 * goBackOrFinish on the HelpActivity it was built with.
 */
package com.velralio.businesstravel.modules.help;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final HelpActivity activity;

    BackClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goBackOrFinish();
    }
}
