/*
 * Click listener that holds its owning adapter; its onClick has no effect.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final HotelDetailAdapter owner;

    EmptyClickListener(HotelDetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
