/*
 * Cancel listener for the home screen's loading dialog. Cancelling the dialog calls stop on the
 * HomeActivity's nearbyLocator.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.b.LoadingDialog.OnDialogCancelListener;

class HomeRetryListener implements OnDialogCancelListener {

    final HomeActivity activity;

    HomeRetryListener(HomeActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onCancelled() {
        activity.nearbyLocator.stop();
    }
}
