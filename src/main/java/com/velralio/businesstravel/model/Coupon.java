/*
 * Serializable coupon record; amount, status and validUntil are kept as plain strings and never
 * parsed here.
 */
package com.velralio.businesstravel.model;

import java.io.Serializable;

public class Coupon implements Serializable {
    public String id;
    public String status;
    public String title;
    public String description;
    public String amount;
    public String validUntil;
}
