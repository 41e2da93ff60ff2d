/*
 * Extends a user profile with common-friend data and a list of moment image strings, all bound by
 * Gson and exposed through plain getters and setters.
 */
package com.bralatec.lib_base.bean.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonFriendUserEntity extends UserProfileEntity {

    /**
     * Kept as its own field and not derived from the size of commonFriends, so the two can
     * disagree.
     */
    private int commonFriendsCount;//共同好友数
    private List<UserEntity> commonFriends;//共同好友列表
    /**
     * Gson reads this list from the JSON key mediums rather than momentImages.
     */
    @SerializedName("mediums")
    private List<String> momentImages;

    public int getCommonFriendsCount() {
        return commonFriendsCount;
    }

    public void setCommonFriendsCount(int commonFriendsCount) {
        this.commonFriendsCount = commonFriendsCount;
    }

    public List<UserEntity> getCommonFriends() {
        return commonFriends;
    }

    public void setCommonFriends(List<UserEntity> commonFriends) {
        this.commonFriends = commonFriends;
    }

    public List<String> getMomentImages() {
        return momentImages;
    }

    public void setMomentImages(List<String> momentImages) {
        this.momentImages = momentImages;
    }
}
