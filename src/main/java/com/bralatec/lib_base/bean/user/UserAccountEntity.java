/*
 * Holds a set of account-channel flags plus an area code and phone number as a serializable bean,
 * read and written only through plain getters and setters. No method derives one field from
 * another, so each flag and string changes only through its own setter.
 */
package com.bralatec.lib_base.bean.user;

import java.io.Serializable;

public class UserAccountEntity implements Serializable {

  /**
   * Unset flags stay false, because primitive booleans default to false.
   */
  private boolean alipay;
  private boolean apple;
  private boolean facebook;
  private boolean weChat;
  private boolean microBlog;
  private boolean qq;
  /**
   * Nothing ties this flag to phoneNumber or areaCode, so it can be true while either string is
   * null.
   */
  private boolean mobile;
  private String areaCode;
  private String phoneNumber;

  public boolean isApple() {
    return apple;
  }

  public void setApple(boolean apple) {
    this.apple = apple;
  }

  public String getAreaCode() {
    return areaCode;
  }

  public void setAreaCode(String areaCode) {
    this.areaCode = areaCode;
  }

  public boolean isFacebook() {
    return facebook;
  }

  public void setFacebook(boolean facebook) {
    this.facebook = facebook;
  }

  public boolean isMicroBlog() {
    return microBlog;
  }

  public void setMicroBlog(boolean microBlog) {
    this.microBlog = microBlog;
  }

  public boolean isMobile() {
    return mobile;
  }

  public void setMobile(boolean mobile) {
    this.mobile = mobile;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public boolean isQq() {
    return qq;
  }

  public void setQq(boolean qq) {
    this.qq = qq;
  }

  public boolean isWeChat() {
    return weChat;
  }

  public void setWeChat(boolean weChat) {
    this.weChat = weChat;
  }

  public boolean isAlipay() {
    return alipay;
  }

  public void setAlipay(boolean alipay) {
    this.alipay = alipay;
  }
}
