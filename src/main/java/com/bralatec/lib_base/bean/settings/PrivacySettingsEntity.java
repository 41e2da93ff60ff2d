/*
 * Holds a user's privacy switches together with the settings record's own string id and the owning
 * user's numeric id. Unlike NotificationSettingsEntity, it does not extend BaseEntity and has no
 * copy helper, so a caller that needs an independent copy must build one. Every accessor is a
 * plain getter or setter without checks.
 */
package com.bralatec.lib_base.bean.settings;

import java.io.Serializable;

public class PrivacySettingsEntity implements Serializable {
    /**
     * This is typed as Object, so its structure is not fixed here, and callers must check its
     * runtime type before they use it.
     */
    private Object appointors;

    private boolean bookFriends;

    private boolean englishMatch;

    private boolean fateBell;

    private boolean friendsInvisible;

    /**
     * This string id is separate from userId, which is a numeric long; the two are never derived
     * from each other.
     */
    private String id;

    private boolean invisibleAppointor;

    private boolean nearRecommend;

    private boolean socialAppFriendsInvisible;

    private boolean strangerInvisible;

    /**
     * Because this is a primitive long, it reads as 0 when it was never set.
     */
    private long userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isFateBell() {
        return fateBell;
    }

    public void setFateBell(boolean fateBell) {
        this.fateBell = fateBell;
    }

    public boolean isBookFriends() {
        return bookFriends;
    }

    public void setBookFriends(boolean bookFriends) {
        this.bookFriends = bookFriends;
    }

    public boolean isNearRecommend() {
        return nearRecommend;
    }

    public void setNearRecommend(boolean nearRecommend) {
        this.nearRecommend = nearRecommend;
    }

    public boolean isFriendsInvisible() {
        return friendsInvisible;
    }

    public void setFriendsInvisible(boolean friendsInvisible) {
        this.friendsInvisible = friendsInvisible;
    }

    public boolean isStrangerInvisible() {
        return strangerInvisible;
    }

    public void setStrangerInvisible(boolean strangerInvisible) {
        this.strangerInvisible = strangerInvisible;
    }

    public boolean isSocialAppFriendsInvisible() {
        return socialAppFriendsInvisible;
    }

    public void setSocialAppFriendsInvisible(boolean socialAppFriendsInvisible) {
        this.socialAppFriendsInvisible = socialAppFriendsInvisible;
    }

    public boolean isInvisibleAppointor() {
        return invisibleAppointor;
    }

    public void setInvisibleAppointor(boolean invisibleAppointor) {
        this.invisibleAppointor = invisibleAppointor;
    }

    public Object getAppointors() {
        return appointors;
    }

    public void setAppointors(Object appointors) {
        this.appointors = appointors;
    }

    public boolean isEnglishMatch() {
        return englishMatch;
    }

    public void setEnglishMatch(boolean englishMatch) {
        this.englishMatch = englishMatch;
    }
}
