/*
 * Search-button handler for the city picker. It collects the cities whose name starts with the
 * typed keyword, or whose description starts with the keyword in lower case. If none match it
 * shows a toast; otherwise it opens the input's drop-down.
 */
package com.velralio.businesstravel.modules.home;

import android.text.TextUtils;
import android.view.View;

import com.android.support.jhf.c.ToastUtil;
import com.velralio.businesstravel.model.Department;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市搜索处理
 * 
 */
class CitySearchClickListener implements View.OnClickListener {

    final HotelCitySelectActivity activity;

    CitySearchClickListener(HotelCitySelectActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keyword = activity.searchInput.getText().toString();
        List<Department> cities = activity.app.cityData.items;
        List<Department> matched = new ArrayList<Department>();

        // An empty keyword skips the loop and leaves matched empty, so the "not found" toast is
        // shown.
        if (!TextUtils.isEmpty(keyword)) {
            for (int i = 0; i < activity.app.cityData.items.size(); i++) {
                if (cities.get(i).name.startsWith(keyword)) {
                    matched.add(cities.get(i));
                } else if (cities.get(i).description.startsWith(keyword.toLowerCase())) {
                    matched.add(cities.get(i));
                }
            }
        }

        if (matched.size() == 0) {
            ToastUtil.showToast(activity.context, "没有找到您输入的城市");
        } else {
            activity.searchInput.showDropDown();
        }
    }
}
