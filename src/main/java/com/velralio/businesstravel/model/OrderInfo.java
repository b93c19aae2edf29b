package com.velralio.businesstravel.model;

import java.io.Serializable;

/**
 * One order of the member's order list. Flags and amounts are kept as the strings of the reply;
 * the share blocks exist from the start.
 */
public class OrderInfo implements Serializable {
    public String orderId;
    // "0" while the booking number is not yet given
    public String orderNumber;
    public String orderTime;
    public String orderStatus;
    public String statusNum;

    public String hotelId;
    public String hotelName;
    public String hotelPhone;
    public String hotelAddress;
    /**
     * Coordinates and amounts are strings as received; parse before use.
     */
    public String googleLat;
    public String googleLng;

    public String roomType;
    public String roomNum;
    public String contactName;
    public String contactPhone;
    public String checkInTime;
    public String checkOutTime;
    public String reservedTo;
    public String hotelPrice;
    public String fanMoney;

    // "0" when the order can no longer be cancelled
    public String cancelFlag;
    public String notice;

    // "1" when a voice review may be recorded
    public String orderType;
    // "1" when the voice review exists
    public String recordStatus;
    public String recordUrl;
    // seconds
    public String recordLength;

    /**
     * Created up front, so these are never null even when the reply carries no share data.
     */
    public ShareInfo shareInfo = new ShareInfo();
    public ShareInfo extraShareInfo = new ShareInfo();
}
