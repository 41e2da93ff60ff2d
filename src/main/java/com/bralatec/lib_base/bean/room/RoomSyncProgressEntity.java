/*
 * Snapshot of a room's playback position: playing film id, progress, duration, film URL and cover.
 * An instance counts as empty when it comes from createEmpty or has no playing film id.
 */
package com.bralatec.lib_base.bean.room;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;

public class RoomSyncProgressEntity extends BaseEntity {

    /**
     * 播放时刻
     */
    @SerializedName("process")
    public long progressMs;

    public long duration;

    public String playingFilmId;
    @SerializedName("uri")
    public String filmUrl;
    @SerializedName("cover")
    public String filmCoverUrl;

    public boolean isEmpty;

    /**
     * Truncates to whole seconds, e.g. 65500 ms gives 65.
     */
    public long getProgressSecond() {
        return progressMs / 1000;
    }

    public boolean isEmpty() {
        // Both checks are needed: the three-argument constructor leaves the flag false, so a null
        // film id on its own must mark the instance empty.
        return isEmpty || playingFilmId == null;
    }

    public static RoomSyncProgressEntity createEmpty() {
        RoomSyncProgressEntity roomSyncProgressEntity = new RoomSyncProgressEntity();
        roomSyncProgressEntity.isEmpty = true;
        return roomSyncProgressEntity;
    }

    public RoomSyncProgressEntity() {
    }

    public RoomSyncProgressEntity(String filmCoverUrl, String filmUrl, String playingFilmId, long progressMs, long duration, boolean isEmpty) {
        this.filmCoverUrl = filmCoverUrl;
        this.filmUrl = filmUrl;
        this.playingFilmId = playingFilmId;
        this.progressMs = progressMs;
        this.duration = duration;
        this.isEmpty = isEmpty;
    }

    public RoomSyncProgressEntity(String playingFilmId, long progressMs, long duration) {
        this.playingFilmId = playingFilmId;
        this.progressMs = progressMs;
        this.duration = duration;
    }
}
