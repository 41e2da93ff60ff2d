/*
 * Describes a chat group tied to a course, read from the JSON keys named in the SerializedName
 * annotations: group and conversation ids, a QR code address, an active flag, and the texts and
 * counters for a join-group popup and a promotion. The int constants give the meanings of
 * activeType and popStatus, and the two derived getters test against them. equals and hashCode
 * combine the inherited result with most fields but leave popStatus out, so two groups that differ
 * only in popStatus compare equal.
 */
package com.bralatec.lib_base.bean.study;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;

import java.util.Objects;

/**
 * 讨论正课类型群聊实体类
 */
public class CourseRelatedChatGroupEntity extends BaseEntity {
    /**
     * Only ACTIVE_TYPE_N is tested in this class, so getIsActive treats 0 and 2 alike.
     */
    public static final int ACTIVE_TYPE_NULL = 0;
    public static final int ACTIVE_TYPE_N = 1;
    public static final int ACTIVE_TYPE_Y = 2;

    /**
     * Values for popStatus. getIsCanShowDialogByPopStatus returns true only for POP_STATUS_Y, so 0
     * or any unexpected number blocks the popup.
     */
    public static final int POP_STATUS_N = 0;
    public static final int POP_STATUS_Y = 1;

    /**
     * 群组类型
     */
    @SerializedName("groupType")
    private int groupType;

    /**
     * 状态
     */
    @SerializedName("status")
    private int status = 0;

    /**
     * 活跃状态：活跃/非活跃
     * ACTIVE_TYPE_NULL = 0, ACTIVE_TYPE_N = 1,    ACTIVE_TYPE_Y = 2;
     */
    @SerializedName("active")
    private int activeType;
    /**
     * 群id
     */
    @SerializedName("chatGroupId")
    private String groupId;
    /**
     * 会话id(环信会话id)
     */
    @SerializedName("hxGroupId")
    private String conversationId;
    /**
     * 二维码地址
     */
    @SerializedName("qrcode")
    private String qrCodeUrl;

    /**
     * 弹框状态：允许弹框/禁止弹框
     */
    @SerializedName("popStatus")
    private int popStatus;

    /**
     * 单次弹窗提示次数
     */
    @SerializedName("popTimes")
    private int popTimes;
    /**
     * 总共弹窗次数
     */
    @SerializedName("totalPopTimes")
    private int totalPopTimes;
    /**
     * 群组弹窗标题
     */
    @SerializedName("title")
    private String titleForDialog;
    /**
     * 群组弹窗副标题
     */
    @SerializedName("subTitle")
    private String subTitleForDialog;
    /**
     * 群组弹窗内容
     */
    @SerializedName("content")
    private String contentForDialog;
    /**
     * 群组推广标题
     */
    @SerializedName("adTitle")
    private String titleForAd;
    /**
     * 群组推广副标题
     */
    @SerializedName("adSubTitle")
    private String subTitleForAd;


    public int getPopStatus() {
        return popStatus;
    }

    public void setPopStatus(int popStatus) {
        this.popStatus = popStatus;
    }

    public String getTitleForAd() {
        return titleForAd;
    }

    public void setTitleForAd(String titleForAd) {
        this.titleForAd = titleForAd;
    }

    public String getSubTitleForAd() {
        return subTitleForAd;
    }

    public void setSubTitleForAd(String subTitleForAd) {
        this.subTitleForAd = subTitleForAd;
    }

    public String getTitleForDialog() {
        return titleForDialog;
    }

    public void setTitleForDialog(String titleForDialog) {
        this.titleForDialog = titleForDialog;
    }

    public String getSubTitleForDialog() {
        return subTitleForDialog;
    }

    public void setSubTitleForDialog(String subTitleForDialog) {
        this.subTitleForDialog = subTitleForDialog;
    }

    public String getContentForDialog() {
        return contentForDialog;
    }

    public void setContentForDialog(String contentForDialog) {
        this.contentForDialog = contentForDialog;
    }

    public int getActiveType() {
        return activeType;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPopTimes() {
        return popTimes;
    }

    public void setPopTimes(int popTimes) {
        this.popTimes = popTimes;
    }

    public int getTotalPopTimes() {
        return totalPopTimes;
    }

    public void setTotalPopTimes(int totalPopTimes) {
        this.totalPopTimes = totalPopTimes;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * 非 ACTIVE_TYPE_N 即视为活跃
     * @see #ACTIVE_TYPE_N
     */
    public boolean getIsActive() {
        // An activeType of 0, the default when the server sends no value, therefore also counts as
        // active.
        return !(ACTIVE_TYPE_N == activeType);
    }

    /**
     * 本活动是否允许弹框(服务端开关)
     * @see #popStatus
     */
    public boolean getIsCanShowDialogByPopStatus() {
        // Any value other than 1 gives false, including an unexpected 2 or a negative number.
        if (POP_STATUS_Y == popStatus) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The other object must be this class or a subclass and must pass the inherited equals before
     * any fields are compared. Ints are compared directly and strings with Objects.equals, so two
     * nulls match. popStatus is not compared.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof CourseRelatedChatGroupEntity)) return false;
        if (!super.equals(object)) return false;
        CourseRelatedChatGroupEntity entity = (CourseRelatedChatGroupEntity) object;
        return !(getGroupType() != entity.getGroupType() || getStatus() != entity.getStatus() || getActiveType() != entity.getActiveType() || getPopTimes() != entity.getPopTimes() || getTotalPopTimes() != entity.getTotalPopTimes() || !Objects.equals(getGroupId(), entity.getGroupId()) || !Objects.equals(getConversationId(), entity.getConversationId()) || !Objects.equals(getQrCodeUrl(), entity.getQrCodeUrl()) || !Objects.equals(getTitleForDialog(), entity.getTitleForDialog()) || !Objects.equals(getSubTitleForDialog(), entity.getSubTitleForDialog()) || !Objects.equals(getContentForDialog(), entity.getContentForDialog()) || !Objects.equals(getTitleForAd(), entity.getTitleForAd()) || !Objects.equals(getSubTitleForAd(), entity.getSubTitleForAd()));
    }

    /**
     * Hashes the same fields that equals compares, so objects equal there share a hash. popStatus
     * is left out of both.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getGroupType(), getStatus(), getActiveType(), getGroupId(), getConversationId(), getQrCodeUrl(), getPopTimes(), getTotalPopTimes(), getTitleForDialog(), getSubTitleForDialog(), getContentForDialog(), getTitleForAd(), getSubTitleForAd());
    }

    /**
     * Includes the inherited id and every field except popStatus. String values are quoted, and a
     * null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "PayCourseJoinGroupEntity{" + "id='" + id + '\'' + ", groupType=" + groupType + ", status=" + status + ", activeType=" + activeType + ", groupId='" + groupId + '\'' + ", conversationId='" + conversationId + '\'' + ", qrCodeUrl='" + qrCodeUrl + '\'' + ", popTimes=" + popTimes + ", totalPopTimes=" + totalPopTimes + ", titleForDialog='" + titleForDialog + '\'' + ", subTitleForDialog='" + subTitleForDialog + '\'' + ", contentForDialog='" + contentForDialog + '\'' + ", titleForAd='" + titleForAd + '\'' + ", subTitleForAd='" + subTitleForAd + '\'' + '}';
    }
}
