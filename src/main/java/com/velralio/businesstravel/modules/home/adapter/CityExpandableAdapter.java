/*
 * Feeds a city picker built on an expandable list with a floating section header. Group 0 is a
 * hot-city section backed by cityData.children. Each later group i is backed by cityData.groups at
 * i − 1 and titled from cityData.tags at i − 1, so tags and groups must line up index for index.
 * Child rows mark the city that matches the application's department, and refresh notifies the
 * list and expands every group.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.support.jhf.iphonetreeview.TreeViewAdapter;
import com.velralio.businesstravel.ELongBusinessTravelApplication;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.model.Department;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表适配器
 */
public class CityExpandableAdapter extends BaseExpandableListAdapter implements TreeViewAdapter {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 城市数据
     */
    private Department cityData;

    /**
     * 应用信息
     */
    private ELongBusinessTravelApplication application;

    /**
     * 当前城市
     */
    private Department currentCity;

    /**
     * 初始化城市列表适配器
     *
     * @param context
     *            上下文
     * @param cityData
     *            显示城市数据
     * @param currentCity
     *            当前城市
     */
    public CityExpandableAdapter(Context context, Department cityData, Department currentCity) {
        this.cityData = cityData;
        this.context = context;
        // The application object must be an ELongBusinessTravelApplication, or this cast throws
        // ClassCastException. Its department is read again on every child view.
        this.application = (ELongBusinessTravelApplication) context.getApplicationContext();
        this.currentCity = currentCity;
    }

    @Override
    public int getGroupCount() {
        // One extra group is added for the hot-city section, so three tags give four groups.
        return cityData.tags.size() + 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (0 == groupPosition) {
            return cityData.children.size();
        } else {
            // Later groups are shifted by one, so group 1 reads groups.get(0).
            return cityData.groups.get(groupPosition - 1).size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (0 == groupPosition) {
            // For group 0, getGroup returns the title "热门城市", while the header views show "#".
            return "热门城市";
        } else {
            return cityData.tags.get(groupPosition - 1);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (0 == groupPosition) {
            return cityData.children.get(childPosition);
        } else {
            return cityData.groups.get(groupPosition - 1).get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just positions and repeat across groups, so hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        /* 复用View */
        if (null == convertView) {
            // The layout is inflated without a parent. createHeaderView uses the same layout for
            // the floating header.
            convertView = LayoutInflater.from(context).inflate(R.layout.group_list_text, null);
        }

        /* 设置数据 */
        TextView textView = (TextView) convertView.findViewById(R.id.groupTextView);
        if (0 == groupPosition) {
            textView.setText("#");
        } else {
            textView.setText(cityData.tags.get(groupPosition - 1));
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        /* 复用View */
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.child_list_text, null);
        }

        /* 设置数据 */
        TextView textView = (TextView) convertView.findViewById(R.id.childTextView);
        String value = null;
        if (0 == groupPosition) {
            // 获取城市名称
            value = cityData.children.get(childPosition).name;

            if(null != currentCity && currentCity.name.equals(value)){
            }

            // 判断是否为当前定位城市
            if (null != application.department && application.department.name.equals(value)) {
                value = value + "(当前城市)";
            }
            textView.setText(value);
        } else {
            // 获取城市名称
            value = cityData.groups.get(groupPosition - 1).get(childPosition)
                    .name;
            if(null != currentCity && currentCity.name.equals(value)){
            }
            // 判断是否为当前定位城市
            if (null != application.department && application.department.name.equals(value)) {
                value = value + "(当前城市)";
            }

            textView.setText(value);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // This always returns 2, and refresh tests for that value before expanding groups.
        return 2;
    }

    @Override
    public void configureHeader(View header, int groupPosition, int childPosition,
                  int alpha) {
        // The floating header uses the same title rule as getGroupView, so it matches the group in
        // view.
        TextView textView = (TextView) header.findViewById(R.id.groupTextView);
        if (0 == groupPosition) {
            textView.setText("#");
        } else {
            textView.setText(cityData.tags.get(groupPosition - 1));
        }

    }

    @Override
    public int getSectionPosition(int groupPosition) {
        // Section index and group index are the same, so getSections must list its titles in group
        // order.
        return groupPosition;
    }

    @Override
    public Object[] getSections() {
        /* 获取所有分组数据 */
        List<String> groups = new ArrayList<String>();
        // The "#" entry stands for group 0 and comes first, followed by the tags, so section i
        // names group i.
        groups.add("#");
        groups.addAll(cityData.tags);
        return groups.toArray(new String[groups.size()]);
    }

    @Override
    public View createHeaderView() {
        /* 返回悬浮头 */
        return LayoutInflater.from(context).inflate(R.layout.group_list_text, null);
    }

    @Override
    public void refresh(ExpandableListView listView) {
        /* 更新列表并展开所有分组 */
        super.notifyDataSetChanged();
        // getHeaderState always returns 2 here, so every group from 0 to getGroupCount() − 1 is
        // expanded.
        if (2 == getHeaderState(0, 0)) {
            for (int i = 0; i < getGroupCount(); i++) {
                listView.expandGroup(i);
            }
        }
    }
}
