/*
 * Shows one hotel's position on a Baidu map. The hotel name and GCJ-02 coordinates arrive as
 * strings from Intent extras or saved state. convertToLatLng turns them into BD-09, and addMarker
 * and showInfoWindow use the result to place a pin and a name bubble. Map marker, load, status and
 * click events, plus the locate and back buttons, go to listener classes that receive this
 * activity. baiduMap is used only after initMap(mapView), so initViews must run after
 * setContentView.
 */
package com.velralio.businesstravel.modules.home;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.support.jhf.helper.LocationUtils;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseMapActivity;
import com.velralio.businesstravel.base.view.TitleNavBarView;

/**
 * Activity-酒店位置
 * 
 */
public class HotelLocationMapActivity extends BaseMapActivity {
    /**
     * Kept as raw strings and only parsed in convertToLatLng.
     */
    String googleLat; // 纬度
    String googleLng; // 经度
    String hotelName; // 酒店名称

    private BitmapDescriptor markerIcon;
    private InfoWindow infoWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 保存状态，供onAppStarted使用
        savedState = savedInstanceState;

        setContentView(R.layout.activity_hotel_location_map);

        // 开始加载数据
        initViews();
    }

    @Override
    protected void initViews() {
        // 初始化信息
        if (savedState == null) {
            // 获取经纬度
            googleLat = getIntent().getStringExtra("GoogleLat");
            googleLng = getIntent().getStringExtra("GoogleLng");
            hotelName = getIntent().getStringExtra("HotelName");
        } else {
            googleLat = savedState.getString("GoogleLat");
            googleLng = savedState.getString("GoogleLng");
            hotelName = savedState.getString("HotelName");
        }

        // 地图控件
        mapView = (MapView) findViewById(R.id.mapView);
        // 初始化百度地图
        initMap(mapView);

        // 图标
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_gcoding);

        baiduMap.setOnMarkerClickListener(new HotelMapMarkerClickListener(this));
        baiduMap.setOnMapLoadedCallback(new HotelMapLoadedCallback(this));
        baiduMap.setOnMapStatusChangeListener(new HotelMapStatusListener(this));
        baiduMap.setOnMapClickListener(new HotelMapClickListener(this));
        // 返回到定位点点击事件
        Button callBackButton = (Button) findViewById(R.id.locButton);
        callBackButton.setOnClickListener(new HotelMapBackClickListener(this));

        initTitleBar();
    }

    @Override
    protected void initTitleBar() {
        // TitleBar相关控件
        TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleNavBarView.showMessage("酒店位置"); // 设置标题
        titleNavBarView.setLeftButtonIcon(R.drawable.btn_title_back); // 设置返回按钮
        titleNavBarView.setLeftButton(0, "返回", R.color.text_blue);
        titleNavBarView.setLeftClickListener(new HotelMapCloseClickListener(this));
        titleNavBarView.setRightLayoutVisibility(View.INVISIBLE); // 隐藏右侧按钮
    }

    /** 显示酒店名称泡泡 */
    final void showInfoWindow(String strLng, String strLat, String text) {
        // Positions the bubble 20 screen pixels above the point by projecting it to screen
        // coordinates, shifting y, and projecting back; the offset holds at the current zoom only.
        LatLng p0 = convertToLatLng(strLng, strLat);// 经纬度转换
        // 泡泡
        View infoWindow_bd = LayoutInflater.from(context).inflate(R.layout.view_hotel_map_name, null);
        TextView tvInfo = (TextView) infoWindow_bd.findViewById(R.id.hotelNameTextView);
        tvInfo.setText(text);
        tvInfo.setOnClickListener(new HotelMapEmptyClickListener(this));
        Point pt = baiduMap.getProjection().toScreenLocation(p0);
        pt.y -= 20; // 向上移动20
        LatLng p01 = baiduMap.getProjection().fromScreenLocation(pt);
        HotelMapInfoWindowClickListener itemClickListener = new HotelMapInfoWindowClickListener(this);
        infoWindow = new InfoWindow(infoWindow_bd, p01, itemClickListener);
        baiduMap.showInfoWindow(infoWindow);
        locationVisible = true;
    }

    /**
     * 经纬度转换
     * 
     * @param strLng
     * @param strLat
     * @return LatLng
     */
    LatLng convertToLatLng(String strLng, String strLat) {
        // A missing or non-numeric string throws inside parseDouble and is swallowed, so the
        // method returns LatLng(0, 0).
        double lng = 0.0d;
        double lat = 0.0d;
        try {
            // The converter takes latitude first; this code reads longitude from index 0 and
            // latitude from index 1 of the result.
            double[] locDouble = LocationUtils.gcj02ToBd09(Double.parseDouble(strLat), Double
                    .parseDouble(strLng));
            lat = locDouble[1];
            lng = locDouble[0];
        } catch (Exception e) {
        }
        return new LatLng(lat, lng);
    }

    /** 添加图钉 */
    final void addMarker(String strLng, String strLat, String text) {

        LatLng gpt = convertToLatLng(strLng, strLat);

        // Each call adds a new overlay with zIndex 9 that cannot be dragged, titled with the given
        // text.
        MarkerOptions markerOptions = new MarkerOptions().position(gpt).icon(markerIcon).title(text).zIndex(9)
                .draggable(false);

        baiduMap.addOverlay(markerOptions);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 经纬度
        outState.putString("GoogleLat", googleLat);
        outState.putString("GoogleLng", googleLng);
        outState.putString("HotelName", hotelName);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // 经纬度
        if (savedInstanceState != null) {
            googleLat = savedInstanceState.getString("GoogleLat");
            googleLng = savedInstanceState.getString("GoogleLng");
            hotelName = savedInstanceState.getString("HotelName");
        }
    }

}
