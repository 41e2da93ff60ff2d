/*
 * Extends the simple user bean with relation state toward the viewer, an instant-messaging id and
 * localized display names, all filled from JSON through Gson's key mappings. The relation flags
 * are nullable Booleans, so each has a primitive accessor that reads null as false and a nullable
 * accessor that keeps "unknown". getUserRelation combines these flags with the raw button status
 * and hands them to UserEntityHelper.
 */
package com.bralatec.lib_base.bean.user;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.util.UserEntityHelper;

public class UserEntity extends SimpleUserEntity {
    /**
     * Kept as a Boolean so null can mean "not known" rather than "not a fan"; isMyFan() reads null
     * as false.
     */
    @SerializedName("fan")
    protected Boolean isMyFan = null;
    @SerializedName("follow")
    protected Boolean isFollowedByMe;
    @SerializedName("mutual")
    protected Boolean isFollowMutual = null;
    @SerializedName("friend")
    protected Boolean isMyFriend;

    @SerializedName("buttonStatus")
    protected String relationInternal;
    @SerializedName("rongYunId")
    public String imId;
    protected String userName;
    protected String userNameEn;
    protected String nameEn;

    /**
     * id and imId are set before makeUnregisterUser runs, so that call sees both values on the new
     * instance.
     */
    public static UserEntity createUnregisterUser(String userId, String canonicalUserId) {
        UserEntity unregisterUserEntity = new UserEntity();
        unregisterUserEntity.id = userId;
        unregisterUserEntity.imId = canonicalUserId;
        makeUnregisterUser(unregisterUserEntity);
        return unregisterUserEntity;
    }

    public String getRongYunId() {
        return imId;
    }

    public void setRongYunId(String rongYunId) {
        this.imId = rongYunId;
    }

    public boolean isMyFan() {
        return isMyFan != null && isMyFan;
    }

    public void setFanNullable(Boolean fan) {
        isMyFan = fan;
    }

    public Boolean isMyFanNullable() {
        // Returns the field unchanged, null included, so callers can tell "unknown" apart from
        // false.
        return isMyFan != null ? isMyFan : null;
    }

    public boolean isFollowByMe() {
        return isFollowedByMe != null && isFollowedByMe;
    }

    public Boolean getFollowNullable() {
        return isFollowedByMe;
    }

    public void setFollowNullable(Boolean follow) {
        isFollowedByMe = follow;
    }

    public Boolean isFollowedByMeNullable() {
        return isFollowedByMe != null ? isFollowedByMe : null;
    }

    public boolean isMutual() {
        return isFollowMutual != null && isFollowMutual;
    }

    /**
     * Takes a primitive, so once this is called the flag can no longer be reset to null and
     * getUserRelation stops falling back to the friend flag.
     */
    public void setMutual(boolean mutual) {
        isFollowMutual = mutual;
    }

    public boolean isFriend() {
        return isMyFriend != null && isMyFriend;
    }

    public void setFriend(Boolean friend) {
        isMyFriend = friend;
    }

    public String getImId() {
        return imId;
    }

    @Override
    public String imId() {
        return imId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNameEn(String userNameEn) {
        this.userNameEn = userNameEn;
    }

    @Override
    public String getUserName() {
        // Falls back to the inherited name when userName is null or empty; getUserNameEn does the
        // same with nameEn.
        return TextUtils.isEmpty(userName) ? name : userName;
    }

    public String getUserNameEn() {
        return TextUtils.isEmpty(this.userNameEn) ? nameEn : userNameEn;
    }

    @Deprecated
    public String getButtonStatus() {
        return relationInternal == null ? "" : relationInternal;
    }

    @Deprecated
    public void setButtonStatus(String buttonStatus) {
        this.relationInternal = buttonStatus;
    }

    /**
     * When the mutual flag is unknown, the friend flag stands in for it: mutual null and friend
     * true gives true, and mutual null with friend null gives false. The follow and fan flags go
     * to the helper as they are and may be null.
     */
    public int getUserRelation() {
        Boolean isMutual = isFollowMutual;
        if (isMutual == null) {
            isMutual = isFriend();
        }
        return UserEntityHelper.getUserRelation(relationInternal, isMutual, isFollowedByMe, isMyFan);
    }
}
