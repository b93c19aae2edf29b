package com.velralio.businesstravel.base.baseactivity;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.velralio.businesstravel.base.baidu.location.BaiduLocationHelper;
import com.velralio.businesstravel.base.baidu.map.MapHelper;

/**
 * Describe 地图Activity的父类：子类找到自己的MapView后交给initMap
 *
 * The list result screens share this base but have no map, so mapView may stay null.
 */
public class BaseMapActivity extends BaseActivity {

	public MapView mapView;
	public BaiduMap baiduMap;
	public MapHelper mapHelper;
	/** The point whose info window is shown, or is to be shown again after the map moves. */
	public PoiInfo poiInfo = new PoiInfo();
	/** Whether the info window should be shown; a map click clears it. */
	public boolean locationVisible;

	BaiduLocationHelper locationHelper;

	protected void initMap(MapView mapView) {
		this.mapView = mapView;
		baiduMap = mapView.getMap();
		mapHelper = new MapHelper(mapView);
	}

	/**
	 * 定位当前位置：得到定位后在地图上标出并移到当前位置，再交给onLocationReceived
	 */
	public void locateMe() {
		// Stops a lookup that is still running, so two clients never report to this screen at
		// once.
		if (locationHelper != null) {
			locationHelper.stop();
		}
		locationHelper = new BaiduLocationHelper(context);
		// No GPS and a 1000 ms scan span. The listener stops the client at the first fix, so only
		// one fix is used.
		locationHelper.applyOptions(LocationClientOption.LocationMode.Hight_Accuracy, false, 1000, true,
				"bd09ll", true);
		locationHelper.setUserListener(new MapLocationListener(this));
		locationHelper.startLocation();
	}

	/** A fix from locateMe has been taken and the map centred on it. */
	protected void onLocationReceived(BDLocation location) {}

	final void showMyLocation(BDLocation location) {
		// Kept on the application whether or not this screen has a map.
		app.location = location;
		// List screens without a map skip the marker and the camera move, but still get
		// onLocationReceived.
		if (baiduMap != null) {
			mapHelper.showMyLocation(location);
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(
					new LatLng(location.getLatitude(), location.getLongitude())));
		}
		onLocationReceived(location);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	protected void onPause() {
		// The map view is paused before the activity, the reverse of the order in onResume.
		if (mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Stops locating so that no fix arrives for a destroyed screen.
		if (locationHelper != null) {
			locationHelper.stop();
		}
		if (mapView != null) {
			mapView.onDestroy();
		}
		super.onDestroy();
	}

	public static class PoiInfo {
		public String name;
		public String address;
		public LatLng latLng;
		public int category;
	}
}
