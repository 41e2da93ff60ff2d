/*
 * Pairs a watched film's detail record with an update time.
 */
package com.bralatec.lib_base.bean.media;

public class UserWatchedFilmWrapperEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private UserRelatedFilmDetailEntity film;
    /**
     * A long that defaults to 0 when absent; its unit is not fixed here.
     */
    private long updateTime;

    public UserRelatedFilmDetailEntity getFilm() {
        return film;
    }

    public void setFilm(UserRelatedFilmDetailEntity film) {
        this.film = film;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
