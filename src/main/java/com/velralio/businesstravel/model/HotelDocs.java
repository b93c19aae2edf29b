package com.velralio.businesstravel.model;

import java.io.Serializable;

/**
 * One hotel of a search result page. Coordinates are kept as the raw strings of the reply;
 * latlng and manfangDays are the comma lists already split.
 */
public class HotelDocs implements Serializable {
    public String id;
    public String hotelId;
    public String hotelName;
    public String hotelAddress;
    public String phone;

    public String cityId;
    public String roomId;
    public String chainId;
    public String economicChain;
    public String groupId;
    public String bussId;
    public String bussName;
    public String districtId;
    public String districtName;

    /**
     * Raw strings as received; parse them before placing the hotel on a map.
     */
    public String latlng0Coordinate;
    public String latlng1Coordinate;
    /**
     * Split comma list; its element count is not checked here.
     */
    public String[] latlng;

    public String hotelStar;
    public String realStar;
    public String praiseScore;
    public String saleCount;
    public String saleDays;
    /**
     * Already split from a comma list, unlike the single string HotelInfo keeps.
     */
    public String[] manfangDays;
    public String facilities;
    public String product;
    public String prepay;
    public String canBack;
    public String bonus;
    public String minPrice;
    public String distance;
    public String roomStatus;
    public String deduction;
}
