/*
 * Handles a tap on an auto-complete suggestion. It gets the city at that position from the
 * CitySearchAdapter it was built with and passes it to the city picker's selectCity.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;
import android.widget.AdapterView;

import com.velralio.businesstravel.model.Department;
import com.velralio.businesstravel.modules.home.adapter.CitySearchAdapter;

/**
 * 城市搜索处理
 * 
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

    final CityAdapterSetupTask task;
    final CitySearchAdapter adapter;

    CityItemClickListener(CityAdapterSetupTask task, CitySearchAdapter adapter) {
        super();

        this.task = task;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is looked up in the same adapter instance that CityAdapterSetupTask set on
        // the field.
        Department city = adapter.getCityAt(position);
        // task.task reaches the CityAutoCompleteTask, whose activity is the
        // HotelCitySelectActivity.
        task.task.activity.selectCity(city);
    }
}
