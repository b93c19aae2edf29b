/* Stand-in for the Baidu location SDK: one location fix (coordinates and city) as LocationClient reports it. */
package com.baidu.location;

public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final String city;

	BDLocation(double latitude, double longitude, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** The city of the fix; null when no address was asked for or there is no fix. */
	public String getCity() {
		return city;
	}
}
