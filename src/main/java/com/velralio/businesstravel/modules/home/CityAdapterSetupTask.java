/*
 * Runnable, posted by CityAutoCompleteTask, that wires up the city auto-complete field. It builds
 * a CitySearchAdapter from the copied city list and the app's city items, then attaches focus and
 * item-click listeners. It dismisses the wait dialog last.
 */
package com.velralio.businesstravel.modules.home;

import com.velralio.businesstravel.model.Department;
import com.velralio.businesstravel.modules.home.adapter.CitySearchAdapter;

import java.util.List;

/**
 * 城市自动完成适配器设置
 * 
 */
class CityAdapterSetupTask implements Runnable {

    final CityAutoCompleteTask task;
    final List<Department> cities;

    CityAdapterSetupTask(CityAutoCompleteTask task, List<Department> cities) {
        super();

        this.task = task;
        this.cities = cities;
    }

    @Override
    public void run() {
        CitySearchAdapter adapter = new CitySearchAdapter(task.activity.context, cities, task.activity.app.cityData.items);
        task.textView.setAdapter(adapter);
        // A threshold of 1 makes suggestions appear after a single typed character.
        task.textView.setThreshold(1);
        task.textView.setOnFocusChangeListener(new CityFocusListener(this));
        task.textView.setOnItemClickListener(new CityItemClickListener(this, adapter));

        // The wait dialog closes only after the adapter and both listeners are in place.
        task.activity.dismissWaitDialog();
    }
}
