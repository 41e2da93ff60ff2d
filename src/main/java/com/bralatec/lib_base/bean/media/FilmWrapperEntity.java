/*
 * Wraps a film with two play states. The remote status and progress are read from JSON, while the
 * user status, user progress and real duration are set from code. Film getters delegate to the
 * wrapped film and return null or 0 when no film is held, so a wrapper is usable before its film
 * is set. Equality and hashing consider only the film, whereas allEquals also compares the remote
 * status and progress. The isPlaying flag is separate UI state with no link to either status.
 */
package com.bralatec.lib_base.bean.media;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 包装一个电影, 并记录 远端与用户的 观看状态 和 观看进度
 */
public class FilmWrapperEntity extends BaseEntity implements FilmOrRoomInterface, Serializable, PlayingFilmInterface {

    /**
     * Status values are compared as plain strings. getFixedUserPlayStatus falls back to WAIT when
     * no user status is set.
     */
    public static final String PLAY_STATUS_WAIT = "WAIT";
    public static final String PLAY_STATUS_PAUSE = "PAUSE";
    public static final String PLAY_STATUS_PLAY_FINISHED = "FINISH";
    public static final String PLAY_STATUS_PLAYING = "PLAYING";
    public static final String PLAY_STATUS_ADMIN_PLAYED = "PLAYED";

    /**
     * STATUS_WAIT, STATUS_PLAYING, STATUS_PAUSE, STATUS_PLAY_FINISHED
     * 用户观看状态
     */
    public String playStatus;

    /**
     * 播放进度
     */
    @SerializedName("process")
    public long playProgressMs;

    /**
     * Set by the full constructor and the update methods. The no-argument constructor leaves the
     * status null and the numbers at zero.
     */
    private String userPlayStatus;
    private long userPlayProgress;
    private long realDuration;
    /**
     * Public and directly assignable, so every delegating getter checks it for null before use.
     */
    public UserRelatedFilmDetailEntity film;

    //used to mark if current item is playing
    private boolean isPlaying = false;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public FilmWrapperEntity() {

    }

    /**
     * The playProgress argument goes into the remote progress field, while the user values are
     * kept in their own fields.
     */
    public FilmWrapperEntity(UserRelatedFilmDetailEntity film, String playStatus, long playProgress, String userPlayStatus, long userPlayProgress, long realDuration) {
        this.film = film;
        this.playStatus = playStatus;
        this.playProgressMs = playProgress;
        this.userPlayStatus = userPlayStatus;
        this.userPlayProgress = userPlayProgress;
        this.realDuration = realDuration;
    }

    public String getRemotePlayStatus() {
        return playStatus;
    }

    /**
     * Changes only the remote status held locally; the user status is untouched.
     */
    public void fixRemotePlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

    public long getRemotePlayProgress() {
        return playProgressMs;
    }

    public String getUserPlayStatus() {
        return userPlayStatus;
    }

    /**
     * A null or empty user status reads as WAIT. For example, a wrapper built with no arguments
     * reports WAIT.
     */
    public String getFixedUserPlayStatus() {
        return TextUtils.isEmpty(userPlayStatus) ? PLAY_STATUS_WAIT : userPlayStatus;
    }

    public void updateUserPlayStatus(String userPlayStatus) {
        this.userPlayStatus = userPlayStatus;
    }

    public long getUserPlayProgress() {
        return userPlayProgress;
    }

    public void updateUserPlayProgress(long userPlayProgress) {
        this.userPlayProgress = userPlayProgress;
    }

    public void setRealDuration(long realDuration) {
        this.realDuration = realDuration;
    }

    public long getRealDuration() {
        return realDuration;
    }

    @Override
    public boolean hasPlayingFilm() {
        return film != null;
    }

    @Override
    public String id() {
        return film == null ? null : film.id();
    }

    @Override
    public String name() {
        return film == null ? null : film.name();
    }

    @Override
    public String title() {
        return film == null ? null : film.title();
    }

    @Override
    public float score() {
        return film == null ? 0 : film.score;
    }

    @Override
    public float starLevel() {
        return film == null ? 0 : film.starLevel;
    }

    @Override
    public String coverUrl() {
        return film == null ? null : film.coverUrl();
    }

    @Override
    public String playStatus() {
        return playStatus;
    }

    @Override
    public long playProgress() {
        return playProgressMs;
    }

    @Override
    public String videoId() {
        // Checks for both a missing film and a missing video and returns null in either case.
        if (film == null || film.video() == null) {
            return null;
        }
        return film.videoId();
    }

    @Override
    public CommonVideoEntity video() {
        return film == null ? null : film.video();
    }

    @Override
    public CommonStatisticsEntity filmStatistics() {
        return film == null ? null : film.filmStatistic;
    }

    @Override
    public boolean filmEquals(SimpleFilmInterface that) {
        // A wrapper with no film matches nothing, not even another empty wrapper.
        if (!hasPlayingFilm()) return false;

        return film.filmEquals(that);
    }

    @Override
    public boolean allEquals(PlayingFilmInterface that) {
        if (!hasPlayingFilm()) return false;

        // Another wrapper is unwrapped to its film so the comparison is film to film. Any other
        // implementer is compared to this film directly.
        Object otherFilm = that instanceof FilmWrapperEntity ? ((FilmWrapperEntity) that).film : that;
        if (!Objects.equals(film, otherFilm)) return false;
        if (!Objects.equals(playStatus, that.playStatus())) return false;
        // Progress must match exactly; for example, 1000 against 1001 ms counts as different.
        if (playProgressMs != that.playProgress()) return false;

        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FilmWrapperEntity that = (FilmWrapperEntity) o;
        // Only the film decides equality, so two wrappers of the same film with different progress
        // are equal. This matches hashCode, which also hashes only the film.
        return Objects.equals(film, that.film);
    }

    @Override
    public int hashCode() {
        return Objects.hash(film);
    }

    @Override
    public String toString() {
        return "FilmWrapperEntity{" +
                "film=" + film +
                ", playStatus='" + playStatus + '\'' +
                ", playProgress=" + playProgressMs +
                ", userPlayStatus='" + userPlayStatus + '\'' +
                ", userPlayProgress=" + userPlayProgress +
                '}';
    }
}
