/*
 * Represents a user in a relation list that may wrap a second user, otherUser, which the identity
 * getters fall back on. Avatar, IM id, gender, birthday, age and city prefer this entity's own
 * value and fall back to otherUser; user id and nickname prefer otherUser and fall back to this
 * entity's own value. The nullable fan and follow flags follow the same own-first rule. A factory
 * builds a stub entity for follow handling.
 */
package com.bralatec.lib_base.bean.user;

import android.text.TextUtils;

import com.bralatec.lib_base.bean.im.ImUserInterface;
import com.bralatec.lib_base.interf.BaseImUser;

public class RelationUserEntity extends UserEntity implements BaseImUser, ImUserInterface {

    /**
     * createStubUser turns this on; it has no setter.
     */
    private boolean isStubUserForFollow;

    protected String greeting;
    /**
     * May be null; every getter that falls back to it checks for null first.
     */
    protected ImUserEntity otherUser;
    protected String namePinyin;

    public static RelationUserEntity createStubUser(){
        RelationUserEntity userEntity = new RelationUserEntity();
        userEntity.isStubUserForFollow = true;
        return userEntity;
    }

    /**
     * The entity's own flag wins even when false, and otherUser's flag is used only when the own
     * one is null. Example: own null and other true gives true, while both null gives null.
     */
    @Override
    public Boolean isMyFanNullable() {
        if (isMyFan != null) {
            return isMyFan;
        }
        if (otherUser != null && otherUser.isMyFan != null) {
            return otherUser.isMyFan;
        }
        return null;
    }

    /**
     * Reads only the entity's own flag: with own null and other true this returns false, while
     * isMyFanNullable returns true.
     */
    @Override
    public boolean isMyFan(){
        return isMyFan != null && isMyFan;
    }

    /**
     * Same precedence as isMyFanNullable, applied to the follow flag.
     */
    @Override
    public Boolean isFollowedByMeNullable() {
        if (isFollowedByMe != null) {
            return isFollowedByMe;
        }
        if (otherUser != null && otherUser.isFollowedByMe != null) {
            return otherUser.isFollowedByMe;
        }
        return null;
    }

    public boolean isStubUserForFollow() {
        return isStubUserForFollow;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ImUserEntity getOtherUser() {
        return otherUser;
    }

    public void setOtherUser(ImUserEntity otherUser) {
        this.otherUser = otherUser;
    }

    @Override
    public String getBaseImId() {
        // Own imId if non-empty, otherwise otherUser's rongYunId, or "" when there is no
        // otherUser. Example: an empty imId with otherUser's id "a" gives "a".
        return TextUtils.isEmpty(imId) ? (getOtherUser() == null ? "" : getOtherUser().getRongYunId() ): imId;
    }

    @Override
    public String getBaseUserId() {
        // Reverse precedence: otherUser's non-empty id wins, and otherwise getUserIdString gives
        // this entity's userId or id.
        return getOtherUser() == null || TextUtils.isEmpty(getOtherUser().getId())? getUserIdString() : getOtherUser().getId();
    }

    @Override
    public String getBaseAvatar() {
        // Reads the own avatar field directly, so no URL fixing happens on this path. Falls back
        // to otherUser.avatar(), or "" when there is no otherUser.
        return TextUtils.isEmpty(avatar) ? (getOtherUser() == null ? "" : getOtherUser().avatar()) : avatar;
    }

    @Override
    public String getBaseNickname() {
        // otherUser's non-empty name wins; otherwise this entity's own name is used, and it may be
        // null.
        return getOtherUser() == null || TextUtils.isEmpty(getOtherUser().getUserName()) ? name : getOtherUser().getUserName();
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    @Override
    public String userId() {
        return getBaseUserId();
    }

    @Override
    public String imId() {
        return getBaseImId();
    }

    @Override
    public String name() {
        return getBaseNickname();
    }

    /**
     * No otherUser fallback here, unlike the other interface getters.
     */
    @Override
    public String namePinyin() {
        return namePinyin;
    }

    @Override
    public String avatar() {
        return getBaseAvatar();
    }

    @Override
    public String gender() {
        // Own sex if non-empty, else otherUser's gender, else "" when there is no otherUser.
        return TextUtils.isEmpty(sex) ? (getOtherUser() == null ? "" : getOtherUser().gender()) : sex;
    }

    @Override
    public long birthday() {
        // -1 marks an unset value, as in SimpleUserEntity. Example: own -1 with otherUser's value
        // 5 gives 5, and own -1 with no otherUser stays -1.
        return birthday == -1 ? (getOtherUser() == null ? -1 : getOtherUser().birthday()): birthday;
    }

    @Override
    public int age() {
        // Same -1 rule as birthday.
        return age == -1 ? (getOtherUser() == null ? -1 : getOtherUser().age()): age;
    }

    @Override
    public String city() {
        // Own city if non-empty, else otherUser's city, else "".
        return TextUtils.isEmpty(city) ? (getOtherUser() == null ?  "" : getOtherUser().city()): city;
    }
}
