/*
 * Combines a moment detail, a snippet and a live room into one recommendation entry on top of
 * BaseSubjectEntity. It adds a local flag that marks the entry as hidden, and it is one of the
 * sources MomentVlogWrapperEntity can be built from.
 */
package com.bralatec.lib_base.bean.dynamic;

import com.bralatec.lib_base.bean.base.BaseSubjectEntity;
import com.bralatec.lib_base.bean.media.DramaEntity;
import com.bralatec.lib_base.bean.room.RoomEntity;

import java.io.Serializable;

/**
 * <p>
 * 说明：
 * - 广场或者其他推荐，合成的实体类，包含以下属性
 */
public class DynamicWrapperEntity extends BaseSubjectEntity implements Serializable {
    /**
     * 动态
     */
    public MomentDetailEntity moment;
    /**
     * 片段
     */
    public DramaEntity snippet;
    /**
     * 直播间
     */
    public RoomEntity room;

    /**
     * 标记为隐藏的
     */
    private boolean markedInvisible;

    public MomentDetailEntity getMoment() {
        return moment;
    }

    public void setMoment(MomentDetailEntity moment) {
        this.moment = moment;
    }

    public DramaEntity getSnippet() {
        return snippet;
    }

    public void setSnippet(DramaEntity snippet) {
        this.snippet = snippet;
    }

    public RoomEntity getRoom() {
        return room;
    }

    public void setRoom(RoomEntity room) {
        this.room = room;
    }

    /**
     * The flag is a plain field with no JSON annotation, so it stays false unless it is set here
     * or the source data holds a field of the same name.
     */
    public boolean isMarkedInvisible() {
        return markedInvisible;
    }

    public void setMarkedInvisible(boolean markedInvisible) {
        this.markedInvisible = markedInvisible;
    }
}
