/*
 * Serializable record of a user's identity, contact and verification data, with status-like values
 * kept as strings. validateEmail is the only field the two methods read: isVerified reduces it to
 * a boolean and getVerifyStatusText maps it to display text.
 */
package com.velralio.businesstravel.model;

import java.io.Serializable;

/**
 * Verification state uses string codes, listed beside the field.
 */
public class Verification implements Serializable {
    public String id;
    public String name;
    public String idNumber;
    public String photo;
    public String phone;
    public String email;
    public String company;
    public String bankCard;

    public String status;
    public String address;

    public String validateEmail;  // -1 未通过, 0 未认证, 1 已认证, 2 正在审核
    public String message;
    public String score;
    public String ticketId;
    public String ticketCash;

    /**
     * Only validateEmail "1" counts as verified; unknown codes and null give false.
     */
    public boolean isVerified() {
        if ("-1".equals(validateEmail)) {
            return false;
        } else if ("0".equals(validateEmail)) {
            return false;
        } else if ("1".equals(validateEmail)) {
            return true;
        } else if ("2".equals(validateEmail)) {
            return false;
        }

        return false;
    }

    /**
     * Starts from the unverified text, so null and any code outside -1 to 2 read the same as "0";
     * each of the four known codes replaces it with its own label.
     */
    public String getVerifyStatusText() {
        String result = "未认证";

        if ("-1".equals(validateEmail)) {
            result = "未通过";
        } else if ("0".equals(validateEmail)) {
            result = "未认证";
        } else if ("1".equals(validateEmail)) {
            result = "已认证";
        } else if ("2".equals(validateEmail)) {
            result = "正在审核";
        }

        return result;
    }
}
