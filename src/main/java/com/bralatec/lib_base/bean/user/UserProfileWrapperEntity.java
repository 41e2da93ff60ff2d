/*
 * Wraps a home-profile response: the user profile, two setup-status flags from the server, and an
 * ad video URL. createEmpty builds a placeholder that is marked empty and carries no profile.
 */
package com.bralatec.lib_base.bean.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfileWrapperEntity implements Serializable {
    /**
     * Filled from the JSON key "homeUserResponse"; getUserEntity returns this same reference.
     */
    @SerializedName("homeUserResponse")
    public UserProfileEntity userInfo;
    @SerializedName("fillInfo")
    public boolean hasInviteCode;
    @SerializedName("fillBaseInfo")
    public boolean hasBasicInfo;
    /**
     * Has no JSON mapping and is set to true only by createEmpty.
     */
    private boolean isEmptyUser;
    private String adVideoUrl;

    /**
     * Leaves userInfo null, so getUserEntity returns null for an empty wrapper.
     */
    public static UserProfileWrapperEntity createEmpty() {
        UserProfileWrapperEntity wrapperEntity = new UserProfileWrapperEntity();
        wrapperEntity.isEmptyUser = true;
        return wrapperEntity;
    }

    public boolean isEmptyUser() {
        return isEmptyUser;
    }

    public UserProfileEntity getUserEntity() {
        return userInfo;
    }

    public void setHasInviteCode(boolean fillInfo) {
        this.hasInviteCode = fillInfo;
    }

    public boolean isHasInviteCode() {
        return hasInviteCode;
    }

    public void setHasBasicInfo(boolean hasBasicInfo) {
        this.hasBasicInfo = hasBasicInfo;
    }

    public boolean isHasBasicInfo() {
        return hasBasicInfo;
    }

    public String getAdVideoUrl() {
        return adVideoUrl;
    }

    public void setAdVideoUrl(String adVideoUrl) {
        this.adVideoUrl = adVideoUrl;
    }
}
