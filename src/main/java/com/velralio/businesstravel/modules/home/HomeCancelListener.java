/*
 * ResponseHandlerAdapter subclass that stores a HomeActivity and overrides nothing, so every
 * callback keeps the inherited behaviour.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.ResponseHandlerAdapter;

class HomeCancelListener extends ResponseHandlerAdapter {

    final HomeActivity activity;

    HomeCancelListener(HomeActivity activity) {
        super();

        this.activity = activity;
    }
}
