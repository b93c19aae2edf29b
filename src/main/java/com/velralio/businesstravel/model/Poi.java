package com.velralio.businesstravel.model;

import java.io.Serializable;

/**
 * A place to search around: business area, station, subway stop, district, or the user's own
 * position. Coordinates are null when the place has none. The display names other than name are
 * empty unless set.
 */
public class Poi implements Serializable {
    public String id;
    public String name;
    /**
     * Boxed Double so a place without coordinates holds null; unboxing such a value throws.
     */
    public Double latitude;
    public Double longitude;

    public String poiId;
    public String cityId;
    public String line;
    public String precount;
    public String sorts;
    public String districtId;
    public String districtName;
    public String businessId;
    public String businessName;

    /**
     * Start as "" so these can be shown without null checks.
     */
    public String title = "";
    public String label = "";
    public String alias = "";
    public String address = "";
    public String areaName = "";
    public String landmarkName = "";
    public String cityName = "";
}
