/*
 * Sorts a loaded city region into the lists HotelLocationSelectActivity shows by matching each
 * child group's name, then calls onDataLoaded. The business-area group fills nearbyPois. The list
 * starts with a no-limit entry, and with a current-location entry when the app's department city
 * matches this city and a position is known. That group also posts LocationSelectRefreshRunnable
 * to show the nearby tab.
 */
package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.c.ThreadUtil;
import com.android.support.jhf.helper.LocationUtils;
import com.velralio.businesstravel.city.CityPoiLoader;
import com.velralio.businesstravel.model.Poi;
import com.velralio.businesstravel.model.Region;

class LocationSelectDataCallback implements CityPoiLoader.LoadCallback {

	final HotelLocationSelectActivity activity;
	
	LocationSelectDataCallback(HotelLocationSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCityLoaded(Region region) {
		activity.locationCache = region;
		
		for (int i = 0; i < activity.locationCache.children.size(); i++) {
			if ("商业区".equals(activity.locationCache.children.get(i).name)) {
				activity.nearbyPois.addAll(activity.locationCache.children.get(i).brands);
				
				Poi poi = new Poi();
				poi.name = "不限";
				// Both entries are inserted at index 0, so the final order is current location if
				// present, then no-limit, then the group's POIs.
				activity.nearbyPois.add(0, poi);
				
				if (activity.app.department != null && activity.app.location != null
						&& activity.app.department.name.equals(activity.city.name)) {
					if (activity.currentLatitude != null
							&& activity.currentLongitude != null) {
						// Index 0 of the result is longitude and index 1 latitude.
						final double[] myLatlng = LocationUtils.bd09ToGcj02(
								Double.parseDouble(activity.currentLatitude),
								Double.parseDouble(activity.currentLongitude));
						poi = new Poi();
						poi.name = "当前位置";
						poi.longitude = myLatlng[0];
						poi.latitude = myLatlng[1];
						activity.nearbyPois.add(0, poi);
					}
				}
				
				ThreadUtil.post(new LocationSelectRefreshRunnable(this));
			} else if ("行政区".equals(activity.locationCache.children.get(i).name)) {
				activity.subwayPois.addAll(activity.locationCache.children.get(i).brands);
			} else if ("机场/火车站".equals(activity.locationCache.children.get(i).name)) {
				activity.districtPois.addAll(activity.locationCache.children.get(i).brands);
			} else if ("地铁".equals(activity.locationCache.children.get(i).name)) {
				activity.brandList.addAll(activity.locationCache.children.get(i).children);
			}
		}
		
		// onDataLoaded is called directly after all groups, even when no business-area group was
		// found; the tab refresh is posted only when that group exists.
		activity.onDataLoaded();
	}
}
