/*
 * Holds a chatmate's profile: identity and IM id, voice intro, teaching details, media lists,
 * audit result, statistics and labels, each behind a plain getter and setter. It also implements
 * SimpleUserInterface. There, userId() gives the inherited string id, imId() gives rongYunId, and
 * name() and namePinyin() both give name. Gender, birthday, age and city in that interface are
 * fixed values and are not read from any field.
 */
package com.bralatec.lib_base.bean.user;

import com.bralatec.lib_base.bean.base.BaseEntity;
import com.bralatec.lib_base.bean.common.SimpleLabelOrCategoryEntity;
import com.bralatec.lib_base.bean.media.RichMediaEntity;
import com.bralatec.lib_base.bean.statistic.ChatmateStatisticEntity;

import java.io.Serializable;
import java.util.List;

public class ChatmateUserEntity extends BaseEntity implements Serializable, SimpleUserInterface {

    private String idCard;
    private String avatar;
    private String voice;
    private int voiceDuration;
    private int teachAge;
    private String name;
    private String realName;
    private String rongYunId;
    private String school;
    private String experience;
    /**
     * Boxed, so it stays null until set or filled from data; isOnline passes that null through, so
     * callers must check it before unboxing.
     */
    private Boolean online;//是否在线
    private String summary;
    private String experiences;
    private String failReason;
    /**
     * May stay null; getLevel reports 0 in that case while the field itself keeps null.
     */
    private Integer level;
    private Integer bookingStatus;

    /**
     * Numeric id kept apart from the inherited string id; userId() in SimpleUserInterface returns
     * id, never this field.
     */
    private long userId;
    private boolean isEmptyChatUser;

    public boolean isEmptyChatUser() {
        return isEmptyChatUser;
    }

    public void setEmptyChatUser(boolean emptyChatUser) {
        isEmptyChatUser = emptyChatUser;
    }

    /**
     * Returns the boxed flag as is, while setOnline only accepts a primitive, so reads can yield
     * null but writes cannot store it.
     */
    public Boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * The list getters hand out these same list objects, so a caller that changes one changes this
     * entity's data.
     */
    private List<RichMediaEntity> albums;
    private List<RichMediaEntity> qualification;//证书集
    private List<RichMediaEntity> videos;

    /**
     * 认证状态，1已认证
     */
    private int auditStatus;

    private ChatmateStatisticEntity chatmateStatistic;

    private List<SimpleLabelOrCategoryEntity> labels;

    public List<RichMediaEntity> getAlbums() {
        return albums;
    }

    public void setAlbums(List<RichMediaEntity> albums) {
        this.albums = albums;
    }

    public List<RichMediaEntity> getQualification() {
        return qualification;
    }

    public void setQualification(List<RichMediaEntity> qualification) {
        this.qualification = qualification;
    }

    public List<RichMediaEntity> getVideos() {
        return videos;
    }

    public void setVideos(List<RichMediaEntity> videos) {
        this.videos = videos;
    }


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    @Override
    public String getId() {
        // Same value that userId() returns through SimpleUserInterface.
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRongYunId() {
        return rongYunId;
    }

    public void setRongYunId(String rongYunId) {
        this.rongYunId = rongYunId;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public int getTeachAge() {
        return teachAge;
    }

    public void setTeachAge(int teachAge) {
        this.teachAge = teachAge;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public ChatmateStatisticEntity getChatmateStatistic() {
        return chatmateStatistic;
    }

    public void setChatmateStatistic(ChatmateStatisticEntity chatmateStatistic) {
        this.chatmateStatistic = chatmateStatistic;
    }

    public String getExperiences() {
        return experiences;
    }

    public void setExperiences(String experiences) {
        this.experiences = experiences;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * True only when auditStatus is exactly 1; the default 0 and any other value give false.
     */
    public boolean isQualified() {
        return auditStatus == 1;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public List<SimpleLabelOrCategoryEntity> getLabels() {
        return labels;
    }

    public void setLabels(List<SimpleLabelOrCategoryEntity> labels) {
        this.labels = labels;
    }

    /**
     * Example: level null gives 0 and level 3 gives 3.
     */
    public Integer getLevel() {
        return level == null ? 0 : level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(Integer bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    /**
     * Uses the inherited string id, so a number stored with setUserId is not seen through this
     * interface.
     */
    @Override
    public String userId() {
        return id;
    }

    @Override
    public String imId() {
        return rongYunId;
    }

    @Override
    public String name() {
        return name;
    }

    /**
     * Returns the plain name with no pinyin conversion, so sorting by pinyin sees the display
     * name.
     */
    @Override
    public String namePinyin() {
        return name;
    }

    @Override
    public String avatar() {
        return avatar;
    }

    /**
     * Always MAN, whatever the data holds.
     */
    @Override
    public String gender() {
        return "MAN";
    }

    /**
     * Birthday and age report 0 here, unlike SimpleUserEntity, which keeps -1 as its unset marker.
     */
    @Override
    public long birthday() {
        return 0L;
    }

    @Override
    public int age() {
        return 0;
    }

    /**
     * Always null, so callers must handle a missing city.
     */
    @Override
    public String city() {
        return null;
    }
}
