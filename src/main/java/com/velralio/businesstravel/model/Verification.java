package com.velralio.businesstravel.model;

import java.io.Serializable;

/**
 * Status uses string codes, listed beside the field.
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

    public String status;  // -1 未通过, 0 未认证, 1 已认证, 2 正在审核
    public String address;

    /**
     * Only status "1" counts as verified; unknown codes and null give false.
     */
    public boolean isVerified() {
        if ("-1".equals(status)) {
            return false;
        } else if ("0".equals(status)) {
            return false;
        } else if ("1".equals(status)) {
            return true;
        } else if ("2".equals(status)) {
            return false;
        }

        return false;
    }

    /**
     * Unknown codes and null fall back to the unverified text.
     */
    public String getVerifyStatusText() {
        String result = "未认证";

        if ("-1".equals(status)) {
            result = "未通过";
        } else if ("0".equals(status)) {
            result = "未认证";
        } else if ("1".equals(status)) {
            result = "已认证";
        } else if ("2".equals(status)) {
            result = "正在审核";
        }

        return result;
    }
}
