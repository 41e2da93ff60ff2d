/*
 * Carries a moment summary as mapped by Gson, with @SerializedName linking the JSON keys to Java
 * field names that differ from them. Several accessors are aliases: getUser and getUserBy,
 * getCover and getMediaCover, and getStatistics and getMomentStatistic each read and write the
 * same field. getItemType turns the media type string into the list view type through
 * CommonBusinessConstants.
 */
package com.bralatec.lib_base.bean.dynamic;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.address.GeoLocationEntity;
import com.bralatec.lib_base.bean.base.BaseSubjectEntity;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.media.RichMediaEntity;
import com.bralatec.lib_base.bean.media.VideoMediaEntity;
import com.bralatec.lib_base.bean.payment.UserRewardEntity;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.user.SimpleUserEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.constant.CommonBusinessConstants;

import java.util.List;

public class SimpleMomentEntity extends BaseSubjectEntity implements MultiItemEntity {
    /**
     * The JSON "type" key lands here, and getItemType derives the view type from it.
     */
    @SerializedName("type")
    public String mediaType;

    @SerializedName("summary")
    public String summary;

    /**
     * The numeric author id and the author object are mapped separately from "userId" and "user".
     * Nothing here keeps the two in sync.
     */
    @SerializedName("userId")
    public long userIdBy;

    @SerializedName("user")
    public UserEntity userBy;

    @SerializedName("cover")
    public String mediaCover;

    @SerializedName(value = "coverWidth")
    public int mediaCoverWidth;

    @SerializedName(value = "coverHeight")
    public int mediaCoverHeight;

    /**
     * 定位相关的
     */
    public GeoLocationEntity location;

    /**
     * Gson accepts either "statistic" or "momentStatistic" when reading, and when both keys
     * appear, the one that comes last wins. Writing always uses "statistic".
     */
    @SerializedName(value = "statistic", alternate = {"momentStatistic"})
    public CommonStatisticsEntity statistics;

    /**
     * This field has no annotation, so Gson maps it under its own field name.
     */
    public String momentStatisticId;

    /**
     * The JSON key "medium" holds the image list, while video comes separately under "video".
     */
    @SerializedName(value = "medium")
    public List<RichMediaEntity> imageMedias;

    /**
     * 可能为空
     */
    @SerializedName(value = "video")
    public VideoMediaEntity videoMedia;

    /**
     * Mapped under its field name "atUsers" because it has no annotation.
     */
    public List<SimpleUserEntity> atUsers;

    /**
     * 标签
     */
    public List<LabelEntity> labels;

    /**
     * A plain int code; this class defines no meaning for its values.
     */
    @SerializedName(value = "auditStatus")
    public int auditStatus;

    /**
     * Read from "failReason", and paired with auditStatus by name only.
     */
    @SerializedName(value = "failReason")
    public String failureReason;

    /**
     * Read from the JSON key "showWith".
     */
    @SerializedName(value = "showWith")
    public String openType;

    /**
     * Creates an instance with every field at its default, to be filled by setters or by Gson.
     */
    public SimpleMomentEntity() {

    }

    /**
     * Sets the id inherited from BaseSubjectEntity along with four own fields. The user, media
     * lists, location and audit fields stay at their defaults.
     */
    public SimpleMomentEntity(String id, String mediaType, String summary, String mediaCover, CommonStatisticsEntity statistics) {
        this.id = id;
        this.mediaType = mediaType;
        this.summary = summary;
        this.mediaCover = mediaCover;
        this.statistics = statistics;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getUserIdBy() {
        return userIdBy;
    }

    public void setUserIdBy(long userIdBy) {
        this.userIdBy = userIdBy;
    }

    public UserEntity getUserBy() {
        return userBy;
    }

    public void setUserBy(UserEntity userBy) {
        this.userBy = userBy;
    }

    /**
     * Alias for userBy, so setUser and setUserBy replace the same object.
     */
    public UserEntity getUser() {
        return userBy;
    }

    public void setUser(UserEntity user) {
        this.userBy = user;
    }

    public String getMediaCover() {
        return mediaCover;
    }

    public void setMediaCover(String mediaCover) {
        this.mediaCover = mediaCover;
    }

    /**
     * Alias for mediaCover; it matches the JSON key name "cover".
     */
    public String getCover() {
        return mediaCover;
    }

    public void setCover(String mediaCover) {
        this.mediaCover = mediaCover;
    }

    public int getMediaCoverWidth() {
        return mediaCoverWidth;
    }

    public void setMediaCoverWidth(int mediaCoverWidth) {
        this.mediaCoverWidth = mediaCoverWidth;
    }

    public int getMediaCoverHeight() {
        return mediaCoverHeight;
    }

    public void setMediaCoverHeight(int mediaCoverHeight) {
        this.mediaCoverHeight = mediaCoverHeight;
    }

    public GeoLocationEntity getLocation() {
        return location;
    }

    public void setLocation(GeoLocationEntity location) {
        this.location = location;
    }

    public CommonStatisticsEntity getStatistics() {
        return statistics;
    }

    public void setStatistics(CommonStatisticsEntity statistics) {
        this.statistics = statistics;
    }

    /**
     * Alias for statistics, matching the alternate JSON key.
     */
    public CommonStatisticsEntity getMomentStatistic() {
        return statistics;
    }

    public void setMomentStatistic(CommonStatisticsEntity statistics) {
        this.statistics = statistics;
    }

    public String getMomentStatisticId() {
        return momentStatisticId;
    }

    public void setMomentStatisticId(String momentStatisticId) {
        this.momentStatisticId = momentStatisticId;
    }

    public List<RichMediaEntity> getImageMedias() {
        return imageMedias;
    }

    public void setImageMedias(List<RichMediaEntity> imageMedias) {
        this.imageMedias = imageMedias;
    }

    public VideoMediaEntity getVideoMedia() {
        return videoMedia;
    }

    public void setVideoMedia(VideoMediaEntity videoMedia) {
        this.videoMedia = videoMedia;
    }

    public List<SimpleUserEntity> getAtUsers() {
        return atUsers;
    }

    public void setAtUsers(List<SimpleUserEntity> atUsers) {
        this.atUsers = atUsers;
    }

    public List<LabelEntity> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelEntity> labels) {
        this.labels = labels;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    @Override
    public int getItemType() {
        // A non-null type string is converted by CommonBusinessConstants. A missing type falls
        // back to view type 1.
        if (mediaType != null) {
            return CommonBusinessConstants.RichMediaTypeHolder.convertMediaType(mediaType);
        }

        return 1;
    }

    public List<UserRewardEntity> getUserRewardedList() {
        return userRewardedList;
    }

    public void setUserRewardedList(List<UserRewardEntity> userRewardedList) {
        this.userRewardedList = userRewardedList;
    }

    /**
     * Package-private and without an annotation, so Gson still reads and writes it under the key
     * "userRewardedList". Code outside this package reaches it only through its accessors.
     */
    List<UserRewardEntity> userRewardedList;

    /**
     * Read from the JSON key "courses"; it has no accessors and is used as a public field.
     */
    @SerializedName("courses")
    public List<CourseEntity> courses;

}
