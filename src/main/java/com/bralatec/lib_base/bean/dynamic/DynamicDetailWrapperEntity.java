/*
 * Wraps one detail record. Besides BaseEntity's fields it has its own name, subject, two times and
 * a distance, and it can hold three kinds of content: a moment, a snippet and a film. Nothing here
 * decides which kind is filled; each stays null until set.
 */
package com.bralatec.lib_base.bean.dynamic;

public class DynamicDetailWrapperEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String name;
    private String subject;
    /**
     * Both times are longs, 0 until set; nothing here keeps createTime at or before updateTime.
     */
    private long createTime;
    private long updateTime;
    /**
     * An int with no unit fixed here; it is 0 until set.
     */
    private int distance;
    private MomentDetailEntity moment;
    /**
     * The field is named snippet but its type is DramaEntity; the accessors follow the field name.
     */
    private com.bralatec.lib_base.bean.media.DramaEntity snippet;
    private com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity film;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public MomentDetailEntity getMoment() {
        return moment;
    }

    public void setMoment(MomentDetailEntity moment) {
        this.moment = moment;
    }

    public com.bralatec.lib_base.bean.media.DramaEntity getSnippet() {
        return snippet;
    }

    public void setSnippet(com.bralatec.lib_base.bean.media.DramaEntity snippet) {
        this.snippet = snippet;
    }

    public com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity getFilm() {
        return film;
    }

    public void setFilm(com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity film) {
        this.film = film;
    }
}
