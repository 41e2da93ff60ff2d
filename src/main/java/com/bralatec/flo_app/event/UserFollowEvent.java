/*
 * Mutable event value pairing a followId with an isFollow flag; the constructor sets both, and
 * each field has its own getter and setter, so either can be changed later.
 */
package com.bralatec.flo_app.event;

public class UserFollowEvent {

    private String followId;

    private boolean isFollow;

    public UserFollowEvent(String followId, boolean isFollow) {
        this.followId = followId;
        this.isFollow = isFollow;
    }

    public String getFollowId() {
        return followId;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }
}
