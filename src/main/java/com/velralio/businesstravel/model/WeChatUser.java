/*
 * Plain serializable holder of one user's profile strings; callers fill and read the public fields
 * directly, with no accessors or checks.
 */
package com.velralio.businesstravel.model;

import java.io.Serializable;

/**
 * WeChat profile of the signed-in user.
 */
public class WeChatUser implements Serializable {
    public String openId;
    public String nickname;
    public String sex;
    public String province;
    public String city;
    public String country;
    public String headImgUrl;
    public String groupId;
}
