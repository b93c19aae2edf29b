/*
 * Opens the hotel result screen on a primary click and picks one of two searches. When the app has
 * a stored location and the query's brand name is the literal "当前位置" (current location), it
 * searches around that point with the distance sort options. Otherwise it opens the results with
 * only the plain sort options.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.support.jhf.helper.LocationUtils;
import com.android.support.jhf.listener.ContextClickListener;

/**
 * 酒店搜索按钮点击事件
 */
class CurrentCitySearchListener extends ContextClickListener {
    /**
     * 当前Activity
     */
    final HomeActivity activity;

    /**
     * 初始化酒店搜索按钮点击事件
     *
     * @param activity
     *            当前Activity
     * @param context
     *            上下文
     */
    CurrentCitySearchListener(HomeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onClickPrimary(View view) {
        // Both conditions are needed: the stored location supplies the coordinates, and the brand
        // name marks a current-position search. A null location falls through to the plain search.
        if (null != activity.app.location && "当前位置".equals(activity.app.query.brand.name)) {
            /* 百度坐标转换为谷歌坐标 */
            double[] doubles = LocationUtils.bd09ToGcj02(activity.app.location.getLatitude(), activity.app.location.getLongitude());
            /* 按当前位置打开酒店结果页 */
            Intent intent = new Intent(activity.context, HotelSearchResultActivity.class);
            intent.putExtra("sort", activity.app.sortOptionsWithDistance);
            intent.putExtra("sorts", "4");
            intent.putExtra("PoiName", "当前位置");
            // Element 1 of the converted pair is sent as the latitude and element 0 as the
            // longitude, the same element order LocationReceiver uses.
            intent.putExtra("googlelat", doubles[1]);
            intent.putExtra("googlelng", doubles[0]);
            intent.putExtra("LocationCity", activity.app.department);
            activity.startActivity(intent);
        } else {
            /* 打开酒店结果页 */
            Intent intent = new Intent(activity.context, HotelSearchResultActivity.class);
            intent.putExtra("sort", activity.app.sortOptions);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onClickSecondary(View view) {
    }
}
