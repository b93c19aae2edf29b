/*
 * Extends the hotel search result adapter with one header row at position 0 that shows
 * summary.district, moving every hotel row down by one. Views are tagged "head" or "item", so a
 * recycled view of the wrong kind is replaced by a fresh inflation. Item rows are then filled by
 * the parent's getView at position − 1.
 */
package com.velralio.businesstravel.modules.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.model.HotelDocs;
import com.velralio.businesstravel.model.HotelQuery;
import com.velralio.businesstravel.model.SearchResult;

import java.util.List;

/**
 * 酒店结果列表适配器
 */
public class HotelResultAdapter extends HotelSearchResultAdapter {
    /**
     * 头视图
     */
    private static final String HEAD_TAG = "head";

    /**
     * 数据项
     */
    private static final String ITEM_TAG = "item";

    /**
     * 搜索结果统计
     */
    private SearchResult summary;

    /**
     * 初始化酒店结果列表适配器
     *
     * @param context
     *            上下文
     * @param hotels
     *            酒店结果列表
     * @param condition
     *            酒店搜索条件
     * @param summary
     *            搜索结果统计
     */
    public HotelResultAdapter(Context context, List<HotelDocs> hotels, HotelQuery condition,
                              SearchResult summary) {
        super(context, hotels, condition);
        this.summary = summary;
    }

    @Override
    public int getCount() {
        // One row is added for the header, so three hotels give four rows.
        return super.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 returns an empty string, and position 3 returns the parent's item 2.
        if (0 == position) {
            return "";
        } else {
            return super.getItem(position - 1);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain list positions, with the header counted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /* 界面复用 */
        if (null == convertView) {
            if (0 == position) {
                // Each new view is tagged when it is inflated, so later reuse can check which kind
                // it is.
                convertView = LayoutInflater.from(context).inflate(R.layout.view_head_hotel_search_result, null);
                convertView.setTag(HEAD_TAG);
            } else if (0 != position) {
                int index = position - 1;
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hotel_search_result, null);
                convertView.setTag(ITEM_TAG);
            }
        } else {
            // A recycled view may be of the other kind. The tag tells the two apart, and a
            // mismatch inflates the needed layout instead of reusing the view.
            if (0 == position && !HEAD_TAG.equals(convertView.getTag())) {
                convertView = LayoutInflater.from(context).inflate(R.layout.view_head_hotel_search_result, null);
                convertView.setTag(HEAD_TAG);
            } else if (0 != position && !ITEM_TAG.equals(convertView.getTag())) {
                int index = position - 1;
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hotel_search_result, null);
                convertView.setTag(ITEM_TAG);
            }
        }

        /* 设置数据 */
        if (0 == position && HEAD_TAG.equals(convertView.getTag())) {
            /* 设置酒店列表头视图 */
            ((TextView) convertView.findViewById(R.id.hotelNumTextView)).setText(summary.district);
        } else if (0 != position && ITEM_TAG.equals(convertView.getTag())) {
            /* 其他视图交由父类处理 */
            convertView = super.getView(position - 1, convertView, parent);
        }
        // The returned view is either the header or whatever the parent's getView built for hotel
        // position − 1, which may not be the view that was passed in.
        return convertView;
    }
}
