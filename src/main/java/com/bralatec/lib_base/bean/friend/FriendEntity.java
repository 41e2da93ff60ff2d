/*
 * Holds one friend-list row: the other user's profile, a master flag, an id, an index string, a
 * button status string, and a phone contact's number and name. Each field has a plain getter and
 * setter. Because the class is Serializable, serializing an instance whose otherUser is not null
 * also needs UserProfileEntity to be serializable.
 */
package com.bralatec.lib_base.bean.friend;

import com.bralatec.lib_base.bean.user.UserProfileEntity;

import java.io.Serializable;

public class FriendEntity implements Serializable {
    private UserProfileEntity otherUser;
    /**
     * master is a primitive, so it reads false until setMaster is called.
     */
    private boolean master;
    private String id;
    private String index;
    private String buttonStatus;
    /**
     * phoneNumber and phoneUserName start as null and stay null until their setters run.
     */
    private String phoneNumber;
    private String phoneUserName;

    public String getPhoneUserName()
    {
        return phoneUserName;
    }

    public void setPhoneUserName(String phoneUserName)
    {
        this.phoneUserName = phoneUserName;

    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public String getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public UserProfileEntity getOtherUser() {
        return otherUser;
    }

    public void setOtherUser(UserProfileEntity otherUser) {
        this.otherUser = otherUser;
    }

    public boolean isMaster() {
        return master;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }
}
