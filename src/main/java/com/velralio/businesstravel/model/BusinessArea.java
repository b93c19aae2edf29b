package com.velralio.businesstravel.model;

import java.io.Serializable;

/**
 * One suggestion of the keyword search. Depending on its kind it names a business area, a hotel,
 * a landmark (with coordinates), a chain or a district.
 */
public class BusinessArea implements Serializable {
    public String id;
    public String type;
    public String typeId;
    public String name;
    public String cityId;
    public String sorts;

    /**
     * Which of the fields below are filled depends on type; the others stay null.
     */
    public String businessId;
    public String businessName;
    public String hotelId;
    public String hotelName;
    public String poiId;
    /**
     * Coordinates stay strings as received and are null for kinds without a place.
     */
    public String googleLat;
    public String googleLng;
    public String line;
    public String districtsId;
    public String districtsName;
    public String brandId;
    public String shortName;
    public String letters;
    public String preCount;
    public String hotelCount;
}
