/*
 * Holds a user's notification preferences: one boolean per kind of notice, two long values for the
 * study reminders, and the inherited id. Accessors read and write the fields without checks.
 * copyEntity builds an independent instance by converting the object to JSON and back, so changes
 * made to the copy do not touch the original.
 */
package com.bralatec.lib_base.bean.settings;

import com.blankj.utilcode.util.GsonUtils;
import com.bralatec.lib_base.bean.base.BaseEntity;

public class NotificationSettingsEntity extends BaseEntity {

    /**
     * Each reminder value is kept as a raw long, and nothing here converts or validates it. Its
     * meaning and unit come entirely from whoever sets or parses it.
     */
    private long courseStudyNoticeTime;

    private long wordStudyNoticeTime;

    /**
     * Like every flag below, this primitive boolean has no initializer, so a new instance starts
     * with false unless a setter or the JSON parser assigns it.
     */
    private boolean follow;

    private boolean systemMsg;

    private boolean favorite;

    private boolean comment;

    private boolean friendsMoment;

    private boolean friendPrivateChat;

    private boolean strangerPrivateChat;

    private boolean friendsParty;

    private boolean notice;

    private boolean visit;

    private boolean challengeExpire;

    private boolean challengeFail;

    private boolean couponExpire;

    private boolean unlockChallengeExpire;

    private boolean courseStudy;

    private boolean wordStudy;

    private boolean recommendNews;

    private boolean challengeSuccess;

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isFriendPrivateChat() {
        return friendPrivateChat;
    }

    public void setFriendPrivateChat(boolean friendPrivateChat) {
        this.friendPrivateChat = friendPrivateChat;
    }

    public boolean isFriendsMoment() {
        return friendsMoment;
    }

    public void setFriendsMoment(boolean friendsMoment) {
        this.friendsMoment = friendsMoment;
    }

    public boolean isFriendsParty() {
        return friendsParty;
    }

    public void setFriendsParty(boolean friendsParty) {
        this.friendsParty = friendsParty;
    }

    /**
     * Returns the id field inherited from BaseEntity unchanged; setId below is its only writer in
     * this class.
     */
    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isNotice() {
        return notice;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }

    public boolean isStrangerPrivateChat() {
        return strangerPrivateChat;
    }

    public void setStrangerPrivateChat(boolean strangerPrivateChat) {
        this.strangerPrivateChat = strangerPrivateChat;
    }

    public boolean isSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(boolean systemMsg) {
        this.systemMsg = systemMsg;
    }

    public boolean isVisit() {
        return visit;
    }

    public void setVisit(boolean visit) {
        this.visit = visit;
    }

    public boolean isChallengeExpire() {
        return challengeExpire;
    }

    public void setChallengeExpire(boolean challengeExpire) {
        this.challengeExpire = challengeExpire;
    }

    public boolean isChallengeFail() {
        return challengeFail;
    }

    public void setChallengeFail(boolean challengeFail) {
        this.challengeFail = challengeFail;
    }

    public boolean isChallengeSuccess() {
        return challengeSuccess;
    }

    public void setChallengeSuccess(boolean challengeSuccess) {
        this.challengeSuccess = challengeSuccess;
    }

    public boolean isUnlockChallengeExpire() {
        return unlockChallengeExpire;
    }

    public void setUnlockChallengeExpire(boolean unlockChallengeExpire) {
        this.unlockChallengeExpire = unlockChallengeExpire;
    }

    public boolean isCouponExpire() {
        return couponExpire;
    }

    public void setCouponExpire(boolean couponExpire) {
        this.couponExpire = couponExpire;
    }

    public boolean isCourseStudy() {
        return courseStudy;
    }

    public void setCourseStudy(boolean courseStudy) {
        this.courseStudy = courseStudy;
    }

    public boolean isRecommendNews() {
        return recommendNews;
    }

    public void setRecommendNews(boolean recommendNews) {
        this.recommendNews = recommendNews;
    }

    public boolean isWordStudy() {
        return wordStudy;
    }

    public void setWordStudy(boolean wordStudy) {
        this.wordStudy = wordStudy;
    }

    public long getCourseStudyNoticeTime() {
        return courseStudyNoticeTime;
    }

    public void setCourseStudyNoticeTime(long courseStudyNoticeTime) {
        this.courseStudyNoticeTime = courseStudyNoticeTime;
    }

    public long getWordStudyNoticeTime() {
        return wordStudyNoticeTime;
    }

    public void setWordStudyNoticeTime(long wordStudyNoticeTime) {
        this.wordStudyNoticeTime = wordStudyNoticeTime;
    }

    /**
     * Serializes this object to JSON with GsonUtils and parses the result into a new
     * NotificationSettingsEntity. The copy shares no mutable state with the original, which allows
     * editing one and then comparing it with the other. It contains only what survives that JSON
     * round trip.
     */
    public NotificationSettingsEntity copyEntity() {
        return GsonUtils.fromJson(GsonUtils.toJson(this), NotificationSettingsEntity.class);
    }
}
