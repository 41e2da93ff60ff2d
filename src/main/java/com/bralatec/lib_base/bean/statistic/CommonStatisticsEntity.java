/*
 * Five int interaction counters. They are exposed both as public fields and through getters and
 * setters, and both routes read and write the same field. CourseStatisticsEntity extends this
 * class with course counts.
 */
package com.bralatec.lib_base.bean.statistic;

import java.io.Serializable;

/**
 * Interaction counts of one piece of content.
 */
public class CommonStatisticsEntity implements Serializable {

    /**
     * The counts are public, so a direct write skips the setter but still changes the value the
     * getter returns. Each count is an int, so going past 2147483647 wraps to a negative number.
     */
    public int likeCount;
    public int commentCount;
    public int shareCount;
    public int playCount;
    public int cartCount;

    /**
     * Leaves every count at 0.
     */
    public CommonStatisticsEntity() {
    }
    
    /**
     * Takes the counts in the order like, comment, share, play, cart. For example, (3, 1, 0, 20,
     * 0) gives likeCount 3, commentCount 1 and playCount 20.
     */
    public CommonStatisticsEntity(int likeCount, int commentCount, int shareCount, int playCount, int cartCount) {
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.shareCount = shareCount;
        this.playCount = playCount;
        this.cartCount = cartCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }
}
