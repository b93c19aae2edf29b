package com.velralio.businesstravel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Rooms of one hotel for the chosen dates, each with its rate plans and their rules. Every part is
 * Serializable, because a rate plan travels in Intent extras.
 */
public class HotelPrice implements Serializable {

    /**
     * Starts empty, so a hotel with no rooms reads as an empty list, not null.
     */
    public List<Room> roomList = new ArrayList<>();

    public static class Room implements Serializable {
        public String roomName;
        public String roomId;
        public String image;
        // raw "desction" text: "False" when the room has no description
        public String descriptionText;
        /**
         * The plans of this room refer to this same object, so a change here shows in each of
         * them.
         */
        public RoomDescription description;

        /**
         * Starts empty, never null, even for a room with no plans.
         */
        public List<RatePlanInfo> ratePlans = new ArrayList<>();
    }

    public static class RoomDescription implements Serializable {
        public String roomArea;
        public String broadnetAccess;
        public String bedType;
        public String broadnetFee;
        public String roomFloor;
        public String comments;
        public String description;
    }

    public static class RatePlanInfo implements Serializable {
        public String roomName;
        // shared with the room the plan belongs to; null when the room has none
        public RoomDescription roomDescription;
        public String roomTypeId;
        public String rateId;
        public String rateName;
        public String nrpName;
        /**
         * Rates are strings as received; parse before any arithmetic.
         */
        public String averageRate;
        public String totalRate;
        public String bonus;
        public String totalBonus;
        // "Prepay" or "SelfPay"
        public String paymentType;
        public String customerType;
        // "true" when the plan can be booked
        public String status;
        public String breakfast;
        public String minBooking;
        public String maxBooking;

        /**
         * Id lists kept as received; the rule lists below start empty and are never null.
         */
        public String guaranteeRuleIds;
        public String prepayRuleIds;

        public List<PrepayRule> prepayRules = new ArrayList<>();
        public List<BookingRule> bookingRules = new ArrayList<>();
        public List<GuaranteeRule> guaranteeRules = new ArrayList<>();
    }

    public static class PrepayRule implements Serializable {
        public String description;
    }

    public static class BookingRule implements Serializable {
        public String description;
        public String typeCode;
    }

    public static class GuaranteeRule implements Serializable {
        public String startDate;
        public String endDate;
        public String dateType;
        public String weekSet;
        public String amount;
        public String description;
        public String startTime;
        public String endTime;
        public String guaranteeType;
        public String isAmountGuarantee;
        public String isTimeGuarantee;
    }
}
