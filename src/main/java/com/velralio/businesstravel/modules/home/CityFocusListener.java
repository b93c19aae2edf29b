/*
 * Focus listener that CityAdapterSetupTask sets on the city auto-complete field. It keeps that
 * task, but onFocusChange takes no action.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

/**
 * 城市搜索处理
 * 
 */
class CityFocusListener implements View.OnFocusChangeListener {

    final CityAdapterSetupTask task;

    CityFocusListener(CityAdapterSetupTask task) {
        super();

        this.task = task;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

    }
}
