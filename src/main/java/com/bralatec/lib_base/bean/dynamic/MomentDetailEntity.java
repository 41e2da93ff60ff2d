/*
 * Extends MomentEntity with an English summary. It also exposes the inherited isLiked and
 * isFollowed flags through getLike/setLike and getFollow/setFollow.
 */
package com.bralatec.lib_base.bean.dynamic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MomentDetailEntity extends MomentEntity implements Serializable, MultiItemEntity {

    protected String summaryEn;

    public String getSummaryEn() {
        return summaryEn;
    }

    public void setSummaryEn(String summaryEn) {
        this.summaryEn = summaryEn;
    }

    /**
     * Reads and writes the inherited field directly, so the like state stays in one place shared
     * with MomentEntity.
     */
    public boolean getLike() {
        return isLiked;
    }

    public void setLike(boolean like) {
        isLiked = like;
    }

    public boolean getFollow() {
        return isFollowed;
    }

    public void setFollow(boolean follow) {
        isFollowed = follow;
    }
}
