/*
 * Holds one row of a points ranking: the rank, the points and the user shown on that row. Gson
 * reads the user from the nested user object and reads the points from either the integral key or
 * the amount key. The name, id and avatar getters prefer the nested user and fall back to the flat
 * fields only when user is null.
 */
package com.bralatec.lib_base.bean.points;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;

public class PointsRankingUserEntity extends BaseEntity {

    /**
     * Defaults to -1, not 0, when neither JSON nor setRank supplies a value.
     */
    int rank = -1;

    @SerializedName("user")
    SimpleUserEntity user;

    // used when user is null
    String userName;

    // used when user is null
    String userId;

    @SerializedName(value = "integral", alternate = {"amount"})
    int points;

    // used when user is null
    String userAvatar;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public SimpleUserEntity getUser() {
        return user;
    }

    public void setUser(SimpleUserEntity user) {
        this.user = user;
    }

    public String getUserName() {
        // When user is set, its name is returned even if that name is null, so a flat userName set
        // through setUserName is ignored.
        if (user != null) {
            return user.userName;
        }
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        if (user != null) {
            return user.userId;
        }
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getUserAvatar() {

        if (user != null) {
            return user.userAvatar;
        }

        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public static class SimpleUserEntity {

        @SerializedName(value = "id")
        String userId;

        @SerializedName(value = "name")
        String userName;

        @SerializedName(value = "avatar")
        String userAvatar;

        @SerializedName(value = "follow")
        boolean isFollowedByMe;
    }
}
