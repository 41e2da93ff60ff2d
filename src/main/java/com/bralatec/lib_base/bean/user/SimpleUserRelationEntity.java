/*
 * Holds four relation flags for another user: fan, follow, dubious and blacklist. Gson fills them,
 * and each has a plain getter and setter.
 */
package com.bralatec.lib_base.bean.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimpleUserRelationEntity implements Serializable {

    boolean fan;
    boolean follow;
    /**
     * Gson reads this from the JSON key dubious; the other flags use their own field names as
     * keys.
     */
    @SerializedName("dubious")
    boolean isDubious;
    /**
     * The accessors are spelled BlackList, but Gson maps the JSON key blacklist directly to this
     * field.
     */
    boolean blacklist;

    public boolean isFan() {
        return fan;
    }

    public void setFan(boolean fan) {
        this.fan = fan;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isDubious() {
        return isDubious;
    }

    public void setDubious(boolean dubious) {
        isDubious = dubious;
    }

    public boolean isBlackList() {
        return blacklist;
    }

    public void setBlackList(boolean isBlackList) {
        this.blacklist = isBlackList;
    }

    @Override
    public String toString() {
        return "SimpleUserRelationEntity{" +
                "fan=" + fan +
                ", follow=" + follow +
                ", isDubious=" + isDubious +
                '}';
    }
}
