package com.velralio.businesstravel.base.baidu.map;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;

/**
 * Wraps the map of a MapView: shows the user's position on it and passes taps on that position to
 * the screen's callback.
 */
public class MapHelper {

	/**
	 * Told when the user taps the my-location dot; returns whether the tap was handled.
	 */
	public interface MyLocationClickCallback {
		boolean onMyLocationClick();
	}

	private final BaiduMap map;

	/**
	 * This may be set after construction, because the map listener reads it at tap time.
	 */
	private MyLocationClickCallback callback;

	public MapHelper(MapView mapView) {
		map = mapView.getMap();
		map.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
			@Override
			public boolean onMyLocationClick() {
				// With no callback set, the tap counts as not handled.
				return callback != null && callback.onMyLocationClick();
			}
		});
	}

	public BaiduMap getMap() {
		return map;
	}

	public void setCallback(MyLocationClickCallback callback) {
		this.callback = callback;
	}

	/**
	 * Shows the fix as the user's position on the map (the fix is in the map's bd09ll coordinates).
	 */
	public void showMyLocation(BDLocation location) {
		// Only the position is passed; no accuracy or direction is set on the location data.
		map.setMyLocationData(new MyLocationData.Builder().latitude(location.getLatitude())
				.longitude(location.getLongitude()).build());
	}
}
