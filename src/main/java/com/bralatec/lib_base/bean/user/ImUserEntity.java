/*
 * Extends the user entity with chat data: match score, greeting, blacklist, online, gag and mute
 * flags, common friends, location, contact and statistics. Two factories build placeholder
 * entities, one for an unregistered IM id and one for an empty user. Its rongYunId accessors read
 * and write the inherited imId, and the four BaseImUser getters delegate to the ordinary
 * accessors. Once looked up, the signed-in user's relation with this user can be attached as a
 * separate object.
 */
package com.bralatec.lib_base.bean.user;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.address.LocationDetailEntity;
import com.bralatec.lib_base.bean.common.LanguageLevelEntity;
import com.bralatec.lib_base.bean.statistic.UserStatisticEntity;
import com.bralatec.lib_base.interf.BaseImUser;

import java.io.Serializable;
import java.util.List;

public class ImUserEntity extends UserEntity implements Serializable, BaseImUser {

    /**
     * Values for chatLanguage; the field defaults to 0, which matches neither constant.
     */
    public static final int CHAT_LANGUAGE_EN = 1;
    public static final int CHAT_LANGUAGE_CN = 2;

    protected float match;
    protected String greeting;
    @Deprecated
    protected boolean fromLocal;
    protected boolean blacklist;
    protected boolean online;
    protected boolean gag;
    protected int commonFriendsCount;//共同好友数
    protected List<UserEntity> commonFriends;//共同好友列表
    /**
     * Boxed, so null means the flag was not provided; isDubious returns that null unchanged.
     */
    protected Boolean isDubious;//是否潜在欺诈用户
    protected int chatLanguage;

    /**
     * Gson reads this from the JSON key status; muteStatus() and getMuteStatus() return the same
     * value.
     */
    @SerializedName("status")
    protected String muteStatus;

    /**
     * imId is set first, then makeUnregisterUser flags the entity and overwrites its name; every
     * other field keeps its default.
     */
    public static ImUserEntity createUnregisterUser(String imId) {
        ImUserEntity imUserEntity = new ImUserEntity();
        imUserEntity.imId = imId;
        SimpleUserEntity.makeUnregisterUser(imUserEntity);
        return imUserEntity;
    }

    /**
     * Only isEmptyUser is set, so isEmptyUser() reports true while ids and names keep their
     * defaults.
     */
    public static ImUserEntity createEmptyUser() {
        ImUserEntity imUserEntity = new ImUserEntity();
        imUserEntity.isEmptyUser = true;
        return imUserEntity;
    }

    public boolean isBlacklist() {
        return blacklist;
    }

    public void setBlacklist(boolean blacklist) {
        this.blacklist = blacklist;
    }

    public int getChatLanguage() {
        return chatLanguage;
    }

    public void setChatLanguage(int chatLanguage) {
        this.chatLanguage = chatLanguage;
    }

    @Override
    public String imId() {
        return imId;
    }

    public boolean isGag() {
        return gag;
    }

    public void setGag(boolean gag) {
        this.gag = gag;
    }

    public String muteStatus() {
        return muteStatus;
    }

    public String getMuteStatus() {
        return muteStatus;
    }

    /**
     * Gson accepts either location or userLocation as the JSON key for this field.
     */
    @SerializedName(value = "location", alternate = "userLocation")
    protected LocationDetailEntity location;

    public LocationDetailEntity getLocation() {
        return location;
    }

    public void setLocation(LocationDetailEntity location) {
        this.location = location;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Unlike SimpleUserEntity.getAvatar, this neither runs fixUrl nor turns an empty value into
     * "", so null can come back, and getBaseAvatar relies on it.
     */
    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getConstellationEn() {
        return constellationEn;
    }

    public void setConstellationEn(String constellationEn) {
        this.constellationEn = constellationEn;
    }

    /**
     * Can return null when the flag was never set, so callers must check it before unboxing.
     */
    public Boolean isDubious() {
        return isDubious;
    }

    public void setDubious(Boolean dubious) {
        isDubious = dubious;
    }

    protected String mobile;
    protected UserSocialInfoEntity userSocialInfo;
    protected UserStatisticEntity userStatistic;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public LanguageLevelEntity getLanguageLevel() {
        return languageLevel;
    }

    @Override
    public void setLanguageLevel(LanguageLevelEntity languageLevel) {
        this.languageLevel = languageLevel;
    }

    public float getMatch() {
        return match;
    }

    public void setMatch(float match) {
        this.match = match;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * There is no separate rongYunId field: both accessors use the inherited imId, so setRongYunId
     * changes what imId() and getBaseImId return.
     */
    @Override
    public String getRongYunId() {
        return imId;
    }

    @Override
    public void setRongYunId(String rongYunId) {
        this.imId = rongYunId;
    }

    @Override
    public String getSex() {
        return sex;
    }

    @Override
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public UserSocialInfoEntity getUserSocialInfo() {
        return userSocialInfo;
    }

    public void setUserSocialInfo(UserSocialInfoEntity userSocialInfo) {
        this.userSocialInfo = userSocialInfo;
    }

    public UserStatisticEntity getUserStatistic() {
        return userStatistic;
    }

    public void setUserStatistic(UserStatisticEntity userStatistic) {
        this.userStatistic = userStatistic;
    }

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

    @Override
    public String getBaseImId() {
        return getRongYunId();
    }

    /**
     * getUserIdString returns userId when it is non-null and falls back to id otherwise.
     */
    @Override
    public String getBaseUserId() {
        return getUserIdString();
    }

    @Override
    public String getBaseAvatar() {
        return getAvatar();
    }

    /**
     * getUserName returns the name field, so an unregistered placeholder shows the name text set
     * by makeUnregisterUser.
     */
    @Override
    public String getBaseNickname() {
        return getUserName();
    }

    /**
     * Primitive, so it reads false when never set.
     */
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Deprecated
    public boolean isFromLocal() {
        return fromLocal;
    }

    @Deprecated
    public void setFromLocal(boolean fromLocal) {
        this.fromLocal = fromLocal;
    }

    /**
     * The signed-in user's relation with this user, when it has been looked up.
     */
    protected SimpleUserRelationEntity currentUserRelationWithThis;

    /**
     * Null until set, so callers must check it before reading its flags.
     */
    public SimpleUserRelationEntity getCurrentUserRelationWithThis() {
        return currentUserRelationWithThis;
    }

    public void setCurrentUserRelationWithThis(SimpleUserRelationEntity currentUserRelationWithThis) {
        this.currentUserRelationWithThis = currentUserRelationWithThis;
    }
}
