/*
 * Click listener that holds a HomeActivity and has an empty onClick body, so a click on its view
 * has no effect.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final HomeActivity activity;

    EmptyClickListener(HomeActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
