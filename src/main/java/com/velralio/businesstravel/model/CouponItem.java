package com.velralio.businesstravel.model;

import java.io.Serializable;

/**
 * One red purse of the member. status: -1 expired, 0 used, above 0 still usable.
 */
public class CouponItem implements Serializable {
    public String id;
    public String uid;
    /**
     * Compare as a number: any value above 0 means still usable, not only 1.
     */
    public int status;
    public String reason;
    public String joinTime;
    public String endTime;
    public String value;
    public String typeInfo;
    public String addTime;
    public String addScore;
}
