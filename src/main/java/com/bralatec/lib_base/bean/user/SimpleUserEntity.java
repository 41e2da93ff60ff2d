/*
 * Base user profile whose public fields Gson fills directly. The id getters resolve between userId
 * and the inherited id, and getAvatar normalizes the avatar URL and stores the result back.
 * SimpleUserInterface is implemented mostly from raw fields, with imId() and namePinyin()
 * returning null. Static helpers turn an instance into an unregistered-user placeholder, and the
 * isEmptyUser flag is read-only here for subclasses to set.
 */
package com.bralatec.lib_base.bean.user;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;
import com.bralatec.lib_base.bean.common.LanguageLevelEntity;
import com.bralatec.lib_base.bean.study.StudyTargetEntity;
import com.bralatec.lib_base.util.UrlUtils;

import java.io.Serializable;
import java.util.List;

public class SimpleUserEntity extends BaseEntity implements Serializable, SimpleUserInterface {

    /**
     * Whenever it is non-null, the id getters prefer it over the inherited id.
     */
    public String userId;
    public String name;
    public String backgroundImage;
    public String constellation;
    public String constellationEn;
    public String city;
    public String sex;
    /**
     * -1 marks an unset value; RelationUserEntity tests for it before falling back.
     */
    public long birthday = -1;//时间戳格式
    /**
     * -1 means unknown; RelationUserEntity uses it as its fallback marker.
     */
    public int age = -1;
    @SerializedName("avatar")
    public String avatar;
    public int userType = -1;
    public LanguageLevelEntity languageLevel;
    public int level;
    @SerializedName("signature")
    public String signature;
    protected List<StudyTargetEntity> studyTargetLabels;
    protected boolean isUnregisterUser;
    protected boolean isEmptyUser;
    /**
     * Gson key parttimer; null by default, and isPartTimer() reports null as false.
     */
    @SerializedName("parttimer")
    public Boolean isPartTimer = null;

    public boolean isPartTimer(){
        return isPartTimer == null ? false : isPartTimer;
    }

    public long getUserIdLong() {
        try {
            // Any exception thrown by convertIdToLong, for either source, yields -1.
            return userId != null ? convertIdToLong(userId): convertIdToLong(id);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * A non-null userId wins even when empty; id is used only when userId is null.
     */
    public String getUserIdString() {
        try {
            return userId != null ? userId: id;
        } catch (Exception e) {
            return null;
        }
    }

    public void setUserIdString(String userId) {
        this.userId = userId;
    }

    /**
     * Null or empty gives "" without touching the field. Otherwise the result of fixUrl is written
     * back to avatar, so avatar() also sees the fixed form afterwards.
     */
    public String getAvatar() {
        if(TextUtils.isEmpty(avatar))return "";
        return avatar = UrlUtils.fixUrl(avatar, false);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public LanguageLevelEntity getLanguageLevel() {
        return languageLevel;
    }

    public void setLanguageLevel(LanguageLevelEntity languageLevel) {
        this.languageLevel = languageLevel;
    }

    public List<StudyTargetEntity> getStudyTargetLabels() {
        return studyTargetLabels;
    }

    public void setStudyTargetLabels(List<StudyTargetEntity> studyTargetLabels) {
        this.studyTargetLabels = studyTargetLabels;
    }

    @Override
    public String userId() {
        return getUserIdString();
    }

    /**
     * No IM id at this level; subclasses override this.
     */
    @Override
    public String imId() {
        return null;
    }

    public String getUserName() {
        return name;
    }

    @Override
    public String name() {
        return getUserName();
    }

    @Override
    public String namePinyin() {
        return null;
    }

    /**
     * Returns the raw field: null stays null, and the URL is fixed only if getAvatar has already
     * run.
     */
    @Override
    public String avatar() {
        return avatar;
    }

    @Override
    public String gender() {
        return sex;
    }

    @Override
    public long birthday() {
        return birthday;
    }

    @Override
    public int age() {
        return age;
    }

    @Override
    public String city() {
        return city;
    }

    /**
     * Stores the value as the inherited id and leaves userId null, so getUserIdString returns this
     * id.
     */
    public static SimpleUserEntity createUnregisterUser(String id) {
        SimpleUserEntity unregisterUser = new SimpleUserEntity();
        unregisterUser.id = id;
        makeUnregisterUser(unregisterUser);
        return unregisterUser;
    }

    /**
     * Flags the entity and overwrites name with fixed display text in place; id, avatar and other
     * fields keep their values.
     */
    public static void makeUnregisterUser(SimpleUserEntity simpleUserEntity) {
        simpleUserEntity.isUnregisterUser = true;
        simpleUserEntity.name = "此账户已注销";
    }

    public boolean isUnregisterUser() {
        return isUnregisterUser;
    }

    public boolean isEmptyUser() {
        return isEmptyUser;
    }

    /**
     * Prints only userId, name and avatar, so a user identified only by the inherited id shows
     * userId=null.
     */
    @Override
    public String toString() {
        return "SimpleUserEntity{" +
                "userId=" + userId +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
