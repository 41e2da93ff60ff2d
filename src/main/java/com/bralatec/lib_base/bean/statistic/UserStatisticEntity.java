/*
 * Five int counters for one user: moments, follows, fans, friends and likes. Unlike
 * CommonStatisticsEntity, the fields are private, so every access goes through the getters and
 * setters. Each counter starts at 0, and no setter checks its value.
 */
package com.bralatec.lib_base.bean.statistic;

public class UserStatisticEntity implements java.io.Serializable {

    private int momentCount;
    private int followCount;
    private int fanCount;
    private int friendCount;
    private int likeCount;

    public int getMomentCount() {
        return momentCount;
    }

    public void setMomentCount(int momentCount) {
        this.momentCount = momentCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFanCount() {
        return fanCount;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
