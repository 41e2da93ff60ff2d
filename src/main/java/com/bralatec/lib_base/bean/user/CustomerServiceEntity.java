/*
 * Contact details of a customer service agent: the agent's user profile, a greeting text, and
 * WeChat and mobile contacts, all stored as set.
 */
package com.bralatec.lib_base.bean.user;

public class CustomerServiceEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    /**
     * Held by reference, so fields read through getUser reflect later changes to the same profile
     * object.
     */
    private UserProfileEntity user;
    private String greet;
    private String wechat;
    private String mobile;

    public UserProfileEntity getUser() {
        return user;
    }

    public void setUser(UserProfileEntity user) {
        this.user = user;
    }

    public String getGreet() {
        return greet;
    }

    public void setGreet(String greet) {
        this.greet = greet;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
