/*
 * Serializable value object for one past login: phone number, country code, avatar, nickname and a
 * login type. Fields are public and mutable; loginType stays -1 unless it is set through the full
 * constructor or directly.
 */
package com.bralatec.lib_base.store;

import java.io.Serializable;

public class LoginHistoryRecord implements Serializable {
    public String mobile;
    public String countryCode;
    public String avatar;
    public String nickname;
    public int loginType = -1;

    public LoginHistoryRecord() {
    }

    public LoginHistoryRecord(String mobile, String countryCode, String avatar,String nickname, int loginType) {
        this.countryCode = countryCode;
        this.mobile = mobile;
        this.avatar = avatar;
        this.nickname = nickname;
        this.loginType = loginType;
    }

    @Override
    public String toString() {
        return "LoginHistoryRecord{" +
                "mobile='" + mobile + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", avatar='" + avatar + '\'' +
                ", loginType=" + loginType +
                '}';
    }
}
