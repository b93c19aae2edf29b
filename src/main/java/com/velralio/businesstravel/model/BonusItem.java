package com.velralio.businesstravel.model;

import java.io.Serializable;

/**
 * One line of the member's bonus income or use records. Amounts and dates are kept as raw strings.
 */
public class BonusItem implements Serializable {
    /**
     * Amounts are strings as received; parse them before any sum or comparison.
     */
    public String addScore;
    public String useScore;
    public String reason;
    public String addTime;
    public String endTime;
    // "-1" not yet active, "0" used up
    public String status;
    public String statusInfo;
    public String typeInfo;
    public String usedOrderId;
}
