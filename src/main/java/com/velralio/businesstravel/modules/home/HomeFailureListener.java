/*
 * ResponseHandlerAdapter subclass that holds a HomeActivity and overrides nothing, so it behaves
 * exactly like the base adapter.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.http.ResponseHandlerAdapter;

class HomeFailureListener extends ResponseHandlerAdapter {
    final HomeActivity activity;

    HomeFailureListener(HomeActivity activity) {
        super();

        this.activity = activity;
    }
}
