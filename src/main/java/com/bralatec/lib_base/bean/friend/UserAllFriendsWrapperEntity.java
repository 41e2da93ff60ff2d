/*
 * Groups four lists of RelationUserEntity (fans, followed users, friends and recent contacts) into
 * one object that extends BaseEntity, with a getter and setter for each list. The fields are
 * package-private, so classes in this package can reach them without the getters.
 */
package com.bralatec.lib_base.bean.friend;

import com.bralatec.lib_base.bean.base.BaseEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;

import java.util.List;

public class UserAllFriendsWrapperEntity extends BaseEntity {
    /**
     * No list is initialised, so each getter returns null until its setter runs, and callers must
     * check before iterating.
     */
    List<RelationUserEntity> fansResponses;//粉丝
    List<RelationUserEntity> followersResponses;//关注
    List<RelationUserEntity> friendsResponses;//好友
    List<RelationUserEntity> recentContactsResponses;//最近联系人

    public List<RelationUserEntity> getFansResponses() {
        return fansResponses;
    }

    /**
     * Each setter stores the list it is given rather than a copy, so later changes to that list
     * show through the getter.
     */
    public void setFansResponses(List<RelationUserEntity> fansResponses) {
        this.fansResponses = fansResponses;
    }

    public List<RelationUserEntity> getFollowersResponses() {
        return followersResponses;
    }

    public void setFollowersResponses(List<RelationUserEntity> followersResponses) {
        this.followersResponses = followersResponses;
    }

    public List<RelationUserEntity> getFriendsResponses() {
        return friendsResponses;
    }

    public void setFriendsResponses(List<RelationUserEntity> friendsResponses) {
        this.friendsResponses = friendsResponses;
    }

    public List<RelationUserEntity> getRecentContactsResponses() {
        return recentContactsResponses;
    }

    public void setRecentContactsResponses(List<RelationUserEntity> recentContactsResponses) {
        this.recentContactsResponses = recentContactsResponses;
    }
}
