/*
 * Event saying whether a target user is now in the blacklist, with the user given by a
 * numeric-string id and an IM id. fromPage holds any object the sender passes; the three-argument
 * constructor leaves it null, and setFromPage can set it later.
 */
package com.bralatec.lib_base.event.business;

import com.bralatec.lib_base.event.SimpleSharedEventBus;

public class UserBlacklistEvent extends SimpleSharedEventBus.AbstractEvent {

    private String userId;
    private String userImId;
    private boolean targetInBlacklist;
    private Object fromPage;

    public UserBlacklistEvent(String userId, String userImId, boolean targetInBlacklist) {
        super(0);
        this.userId = userId;
        this.userImId = userImId;
        this.targetInBlacklist = targetInBlacklist;
    }

    public UserBlacklistEvent(String userId, String userImId, boolean targetInBlacklist, Object fromPage) {
        super(0);
        this.userId = userId;
        this.userImId = userImId;
        this.targetInBlacklist = targetInBlacklist;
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
     * Parses the stored id with Long.parseLong, so a null or non-numeric id throws
     * NumberFormatException; getUserIdString is the null-tolerant form.
     */
    public long getUserId() {
        return Long.parseLong(userId);
    }

    public String getUserIdString() {
        return userId == null ? "" : userId;
    }

    public boolean isTargetInBlacklist() {
        return targetInBlacklist;
    }

    public void setTargetInBlacklist(boolean targetInBlacklist) {
        this.targetInBlacklist = targetInBlacklist;
    }

    public void setFromPage(Object fromPage) {
        this.fromPage = fromPage;
    }
}
