/*
 * Event carrying a follow or unfollow of a target user, with the user given by a numeric-string id
 * and an IM id. fromPage holds any object the sender passes and stays null with the three-argument
 * constructor.
 */
package com.bralatec.lib_base.event.business;

import com.bralatec.lib_base.event.SimpleSharedEventBus;

public class UserFollowEvent extends SimpleSharedEventBus.AbstractEvent {
    private String userId;
    private String userImId;
    private boolean isFollow;
    private Object fromPage;

    public UserFollowEvent(String userId, String userImId, boolean isFollow) {
        super(0);
        this.userId = userId;
        this.userImId = userImId;
        this.isFollow = isFollow;
    }

    public UserFollowEvent(String userId, String userImId, boolean isFollow, Object fromPage) {
        super(0);
        this.userId = userId;
        this.userImId = userImId;
        this.isFollow = isFollow;
        this.fromPage = fromPage;
    }

    public Object getFromPage() {
        return fromPage;
    }

    /**
     * Returns an empty string rather than null when no IM id was given.
     */
    public String getUserImId() {
        return userImId == null ? "" : userImId;
    }

    /**
     * Long.parseLong throws NumberFormatException for a null or non-numeric id; getUserIdString
     * returns an empty string instead.
     */
    public long getUserId() {
        return Long.parseLong(userId);
    }

    public String getUserIdString() {
        return userId == null ? "" : userId;
    }

    public boolean isFollowed() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    /**
     * Labels isFollow as isFollowedOrFan and omits userImId and fromPage.
     */
    @Override
    public String toString() {
        return "UserFollowEvent{" +
                "userId='" + userId + '\'' +
                ", isFollowedOrFan=" + isFollow +
                '}';
    }
}
