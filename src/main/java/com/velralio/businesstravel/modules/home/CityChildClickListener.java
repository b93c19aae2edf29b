/*
 * Child-click listener for the expandable city list. It looks up the Department at the clicked
 * group and child position in the activity's cityAdapter and passes it to selectCity.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;
import android.widget.ExpandableListView;

import com.velralio.businesstravel.model.Department;

/**
 * 城市点击处理
 * 
 */
class CityChildClickListener implements ExpandableListView.OnChildClickListener {

    final HotelCitySelectActivity activity;

    CityChildClickListener(HotelCitySelectActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        Department city = (Department) activity.cityAdapter.getChild(groupPosition, childPosition);
        activity.selectCity(city);
        // Returning false reports the click as not handled, so the list's default child-click
        // handling still runs.
        return false;
    }
}
