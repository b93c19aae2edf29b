/*
 * Copies the two coordinates of a Baidu LatLng into doubles so the point can be held in
 * Serializable objects. toLatLng builds a new LatLng on each call.
 */
package com.velralio.businesstravel.model;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class GeoPoint implements Serializable {
    private double latitude;
    private double longitude;

    public GeoPoint(LatLng latLng) {
        latitude = latLng.latitude;
        longitude = latLng.longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LatLng toLatLng() {
        return new LatLng(latitude, longitude);
    }
}
