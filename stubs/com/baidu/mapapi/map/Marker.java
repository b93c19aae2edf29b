/* Stand-in for the Baidu map SDK: a marker on the map, as added through MarkerOptions. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {

	private final LatLng position;
	final BitmapDescriptor icon;
	private final String title;
	private final Bundle extraInfo;
	final int zIndex;

	Marker(LatLng position, BitmapDescriptor icon, String title, Bundle extraInfo, int zIndex) {
		this.position = position;
		this.icon = icon;
		this.title = title;
		this.extraInfo = extraInfo;
		this.zIndex = zIndex;
	}

	public String getTitle() {
		return title;
	}

	public LatLng getPosition() {
		return position;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
