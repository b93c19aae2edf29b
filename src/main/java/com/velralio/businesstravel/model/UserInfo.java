package com.velralio.businesstravel.model;

import java.io.Serializable;

/**
 * Third-party account a user signs in with. loginType: "1" Weibo, "2" QQ, "3" WeChat.
 */
public class UserInfo implements Serializable {
    /**
     * Every field is a plain String, including gender, verified and the numeric loginType code.
     * Serializable lets the account travel as an Intent extra.
     */
    public String openId;
    public String uid;
    public String loginType;
    public String platformId;
    public String nickname;
    public String gender;
    public String avatarUrl;
    public String accessToken;
    public String verified;
}
