/*
 * Serializable hotel search summary: city, district, star and price range text, check-in and
 * check-out strings, plus a HotelDocs list that starts empty.
 */
package com.velralio.businesstravel.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResult implements Serializable {
    public String cityName;
    public String district;
    public String starRange;
    public String priceRange;
    public String checkIn;
    public String checkOut;
    public ArrayList<HotelDocs> hotels = new ArrayList<>();
}
