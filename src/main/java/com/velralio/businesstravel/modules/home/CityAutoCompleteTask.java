/*
 * First step of the city auto-complete setup. It copies the app's city items into a new list and
 * hands that list, with itself, to a CityAdapterSetupTask through ThreadUtil.post.
 */
package com.velralio.businesstravel.modules.home;

import android.widget.AutoCompleteTextView;

import com.android.support.jhf.c.ThreadUtil;
import com.velralio.businesstravel.model.Department;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市自动完成处理
 * 
 */
class CityAutoCompleteTask implements Runnable {

    final HotelCitySelectActivity activity;
    final AutoCompleteTextView textView;

    CityAutoCompleteTask(HotelCitySelectActivity activity, AutoCompleteTextView textView) {
        super();

        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void run() {
        // The adapter gets this separate ArrayList, so adding or removing entries in
        // cityData.items later does not change its contents.
        List<Department> cities = new ArrayList<Department>();
        cities.addAll(activity.app.cityData.items);

        ThreadUtil.post(new CityAdapterSetupTask(this, cities));
    }
}
