/*
 * Adds course, booking, coupon, coin, daily-task and study-room totals and two long durations to
 * the four basic study counters, forming one serializable statistics record. Each field is read
 * and written only through its plain getter and setter, and none is derived from another. Only
 * boughtCourseCount is renamed for JSON: it takes the key courseCount, and every other field uses
 * its own name as its key.
 */
package com.bralatec.lib_base.bean.statistic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudyStatisticsEntity extends SimpleStudyStatisticsEntity implements Serializable {
    //总计学习时间
    private long studyDuration;
    //我购买的课程
    @SerializedName("courseCount")
    private int boughtCourseCount;
    //我喜欢/收藏的课程
    private int likeCourseCount;
    //每日课程包完成
    private int dayWordFinishCount;
    //总的课程包
    private int dayWordStudyCount;
    //用户2v2预约完成
    private int userBookingCount;
    //加入自习室的数量
    private int studyCartCount;
    //优惠券的元值
    private int couponAmount;
    //优惠卷数量
    private int couponCount;
    //恨币数量
    private float coin;
    //每日任务总数
    private int dailyTaskCount;
    //每日任务完成数量
    private int dailyTaskFinishCount;
    //自习室成员数量
    private int studyRoomMemberNum;
    //私聊完成数量
    private int chatmateBookingCount;
    //总的免费通时长
    private long freeDuration;

    public int getChatmateBookingCount() {
        return chatmateBookingCount;
    }

    public void setChatmateBookingCount(int chatmateBookingCount) {
        this.chatmateBookingCount = chatmateBookingCount;
    }

    /**
     * The value comes from the JSON key courseCount, so a payload key named boughtCourseCount
     * would not fill it.
     */
    public int getBoughtCourseCount() {
        return boughtCourseCount;
    }

    public void setBoughtCourseCount(int boughtCourseCount) {
        this.boughtCourseCount = boughtCourseCount;
    }

    public int getLikeCourseCount() {
        return likeCourseCount;
    }

    public void setLikeCourseCount(int likeCourseCount) {
        this.likeCourseCount = likeCourseCount;
    }

    public int getUserBookingCount() {
        return userBookingCount;
    }

    public void setUserBookingCount(int userBookingCount) {
        this.userBookingCount = userBookingCount;
    }

    /**
     * dayWordFinishCount and dayWordStudyCount form a done-of-total pair, e.g. 2 of 3 packages.
     * Nothing here keeps the first at or below the second.
     */
    public int getDayWordFinishCount() {
        return dayWordFinishCount;
    }

    public void setDayWordFinishCount(int dayWordFinishCount) {
        this.dayWordFinishCount = dayWordFinishCount;
    }

    public int getDayWordStudyCount() {
        return dayWordStudyCount;
    }

    public void setDayWordStudyCount(int dayWordStudyCount) {
        this.dayWordStudyCount = dayWordStudyCount;
    }

    /**
     * It is a long rather than an int, so totals above 2147483647 still fit, whatever unit the
     * source uses.
     */
    public long getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(long studyDuration) {
        this.studyDuration = studyDuration;
    }

    public int getStudyCartCount() {
        return studyCartCount;
    }

    public void setStudyCartCount(int studyCartCount) {
        this.studyCartCount = studyCartCount;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    /**
     * coin is a float, so fractional amounts are kept but decimal values can round; for example,
     * 0.1 is stored only approximately.
     */
    public float getCoin() {
        return coin;
    }

    public void setCoin(float coin) {
        this.coin = coin;
    }

    /**
     * Like the day-word pair, dailyTaskFinishCount out of dailyTaskCount (e.g. 4 of 6) is kept as
     * two independent numbers.
     */
    public int getDailyTaskCount() {
        return dailyTaskCount;
    }

    public void setDailyTaskCount(int dailyTaskCount) {
        this.dailyTaskCount = dailyTaskCount;
    }

    public int getDailyTaskFinishCount() {
        return dailyTaskFinishCount;
    }

    public void setDailyTaskFinishCount(int dailyTaskFinishCount) {
        this.dailyTaskFinishCount = dailyTaskFinishCount;
    }

    public int getStudyRoomMemberNum() {
        return studyRoomMemberNum;
    }

    public void setStudyRoomMemberNum(int studyRoomMemberNum) {
        this.studyRoomMemberNum = studyRoomMemberNum;
    }

    /**
     * It is stored as a long, like studyDuration, and the two are independent totals.
     */
    public long getFreeDuration() {
        return freeDuration;
    }

    public void setFreeDuration(long freeDuration) {
        this.freeDuration = freeDuration;
    }
}
