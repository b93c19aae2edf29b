/*
 * Exit button handler. It finishes the HomeActivity, then ends the whole process with
 * System.exit(0), so nothing after that call runs.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class ExitAppClickListener implements View.OnClickListener {
    final HomeActivity activity;

    ExitAppClickListener(HomeActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        System.exit(0);
    }
}
