package com.velralio.businesstravel.modules.home;

import com.android.support.jhf.common.ThreadUtil;
import com.android.support.jhf.util.LocationUtils;
import com.velralio.businesstravel.city.CityPoiLoader;
import com.velralio.businesstravel.model.Poi;
import com.velralio.businesstravel.model.Region;

/**
 * Sorts the city's POI categories into the tab lists by their exact Chinese names.
 */
class LocationSelectDataCallback implements CityPoiLoader.LoadCallback {

	final HotelLocationSelectActivity activity;
	
	LocationSelectDataCallback(HotelLocationSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCityLoaded(Region region) {
		activity.locationCache = region;
		
		// Every call appends to the lists, so loading the same city twice gives duplicate entries.
		for (int i = 0; i < activity.locationCache.categories.size(); i++) {
			if ("商业区".equals(activity.locationCache.categories.get(i).name)) {
				activity.nearbyPois.addAll(activity.locationCache.categories.get(i).pois);
				
				Poi poi = new Poi();
				poi.name = "不限";
				// "不限" goes first. "当前位置" is then added in front of it.
				activity.nearbyPois.add(0, poi);
				
				// The current position is offered only when the device is in the city being
				// browsed.
				if (activity.app.currentCity != null && activity.app.currentLocation != null
						&& activity.app.currentCity.name.equals(activity.city.name)) {
					if (activity.currentLatitude != null
							&& activity.currentLongitude != null) {
						// Index 0 of the result is used as latitude and index 1 as longitude.
						final double[] myLatlng = LocationUtils.convertCoordinates(
								Double.parseDouble(activity.currentLatitude),
								Double.parseDouble(activity.currentLongitude));
						poi = new Poi();
						poi.name = "当前位置";
						poi.longitude = myLatlng[1];
						poi.latitude = myLatlng[0];
						activity.nearbyPois.add(0, poi);
					}
				}
				
				// The UI refresh is queued only when the "商业区" category exists.
				ThreadUtil.runOnUiThread(new LocationSelectRefreshRunnable(this));
			} else if ("行政区".equals(activity.locationCache.categories.get(i).name)) {
				// The category names and target lists are crossed: "行政区" fills subwayPois and
				// "机场/火车站" fills districtPois. Item clicks read the same lists, so any change must
				// keep both in step.
				activity.subwayPois.addAll(activity.locationCache.categories.get(i).pois);
			} else if ("机场/火车站".equals(activity.locationCache.categories.get(i).name)) {
				activity.districtPois.addAll(activity.locationCache.categories.get(i).pois);
			} else if ("地铁".equals(activity.locationCache.categories.get(i).name)) {
				activity.brandList.addAll(activity.locationCache.categories.get(i).lines);
			}
		}
		
		activity.onDataLoaded();
	}
}
