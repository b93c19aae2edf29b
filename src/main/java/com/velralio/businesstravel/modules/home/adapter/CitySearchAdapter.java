/*
 * Backs a searchable city list: the adapter shows one list while its filter scans the full list.
 * CityFilter receives the same list object the adapter reads from, so publishResults refills that
 * list in place and then notifies the adapter. The filter is created on the first getFilter call
 * and reused after that.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.model.Department;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市搜索列表适配器
 */
public class CitySearchAdapter extends BaseAdapter implements Filterable {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 搜索过滤器
     */
    private Filter cityFilter;

    /**
     * 当前显示城市列表
     */
    private List<Department> cities;

    /**
     * 全部城市列表
     */
    private List<Department> allCities;

    /**
     * 初始化城市搜索列表适配器
     *
     * @param context
     *            上下文
     * @param cities
     *            当前显示城市列表
     * @param allCities
     *            全部城市列表
     */
    public CitySearchAdapter(Context context, List<Department> cities, List<Department> allCities) {
        this.context = context;
        // The filter clears and refills this list, so it must be mutable, and any other holder of
        // it sees it change with each filter pass.
        this.cities = cities;
        this.allCities = allCities;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * 获取城市
     *
     * @param location
     *            位置
     * @return 城市
     */
    public Department getCityAt(int location) {
        // Positions index the currently shown list, so they follow the filtered order, not the
        // full list.
        return cities.get(location);
    }

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the Department's toString text rather than the object; getCityAt returns
        // the Department itself.
        return cities.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /* 获取复用View */
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_simple_item, null);
        }

        /* 设置数据 */
        ((TextView) convertView.findViewById(R.id.itemTextView)).setText(cities.get(position).name);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and keeps references to both lists, which are never
        // reassigned afterwards.
        if (null == cityFilter) {
            cityFilter = new CityFilter(this, allCities, cities);
        }
        return cityFilter;
    }

    /**
     * 城市过滤器
     */
    private static class CityFilter extends Filter {
        /**
         * 全部城市列表
         */
        private List<Department> sourceCities;

        /**
         * 城市搜索适配器
         */
        private CitySearchAdapter adapter;

        /**
         * 当前显示城市
         */
        private List<Department> targetCities;

        /**
         * 初始化城市过滤器
         *
         * @param adapter
         *            城市搜索适配器
         * @param sourceCities
         *            全部城市列表
         * @param targetCities
         *            显示城市列表
         */
        public CityFilter(CitySearchAdapter adapter, List<Department> sourceCities, List<Department> targetCities) {
            this.sourceCities = sourceCities;
            this.targetCities = targetCities;
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            /* 创建结果集合 */
            FilterResults results = new FilterResults();
            // performFiltering runs on the Filter's worker thread and only builds a fresh list
            // here. A null or empty constraint leaves that list empty, which clears the shown
            // list.
            List<Department> cities = new ArrayList<Department>();

            if (null != constraint && !TextUtils.isEmpty(constraint.toString())) {
                // A city matches when its name starts with the raw input, or when its description
                // starts with the lowercased input. For "Be", names are checked against "Be" and
                // descriptions against "be". The else keeps each city from being added twice.
                for (int i = 0; i < sourceCities.size(); i++) {
                     /* 按名称匹配 */
                     if (sourceCities.get(i).name.startsWith(constraint.toString())) {
                        cities.add(sourceCities.get(i));
                        /* 按小写输入匹配描述 */
                     } else if (sourceCities.get(i).description.startsWith(constraint.toString().toLowerCase())) {
                         cities.add(sourceCities.get(i));
                     }
                }
            }
            results.values = cities;
            results.count = cities.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            /* 更新过滤后内容 */
            targetCities.clear();
            // publishResults runs on the UI thread and is the only place the shown list is
            // changed. The list is cleared before the cast, so it stays empty if the results carry
            // no list.
            List<Department> result = (List<Department>) results.values;
            if (null != result)
                targetCities.addAll(result);
            // Invalidation is used only when the pass found nothing, which includes empty input.
            if (results.count > 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetInvalidated();
            }
        }
    }
}
