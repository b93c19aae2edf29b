package com.velralio.businesstravel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Full hotel record of the detail screen. The share blocks and the image list exist from the start,
 * so the reply can be copied straight into them.
 */
public class HotelInfo implements Serializable {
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

    public String latlng0Coordinate;
    public String latlng1Coordinate;
    /**
     * Unlike HotelDocs, latlng and manfangDays stay unsplit strings here.
     */
    public String latlng;

    public String hotelStar;
    public String realStar;
    public String praiseScore;
    public String saleCount;
    public String saleDays;
    public String manfangDays;
    public String facilities;
    public String product;
    public String prepay;
    public String canBack;
    public String minPrice;

    // "1" when the member has the hotel among the favourites
    public String collect;
    public String share;
    /**
     * Created up front, so these are never null even when the reply carries no share data.
     */
    public ShareInfo shortShare = new ShareInfo();
    public ShareInfo shareInfo = new ShareInfo();

    public String description;
    public String introEditor;

    /**
     * Starts empty and never null unless replaced.
     */
    public ArrayList<Address> images = new ArrayList<>();
}
