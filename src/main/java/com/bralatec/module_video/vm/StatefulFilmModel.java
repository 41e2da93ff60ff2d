/*
 * Wraps a film with its playback status and progress, so it can serve wherever a
 * SimpleFilmInterface or PlayingFilmInterface is needed. The film getters delegate to the wrapped
 * film and fall back to null, 0 or INVALID_ID when none is set. An empty marker, built by
 * createEmptyStatefulFilmModel, reports no playing film. equals and hashCode compare only the film
 * and the empty flag, while the allEquals methods also compare status and progress.
 */
package com.bralatec.module_video.vm;

import com.bralatec.lib_base.bean.media.CommonVideoEntity;
import com.bralatec.lib_base.bean.media.PlayingFilmInterface;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;

import java.io.Serializable;
import java.util.Objects;

public class StatefulFilmModel<T extends SimpleFilmInterface> implements Serializable, SimpleFilmInterface, PlayingFilmInterface {

    /**
     * Returned by id() when no film is wrapped, so callers always get a non-null id from a wrapper
     * without a film.
     */
    public static final String INVALID_ID = "invalid_id";

    public String playStatus;
    public long playProgress;
    public T film;
    /**
     * Set only by createEmptyStatefulFilmModel. When true, getPlayingFilm returns null even if
     * film is set.
     */
    public boolean isEmptyFilm;

    public StatefulFilmModel(String playStatus, long playProgress, T film) {
        this.playStatus = playStatus;
        this.playProgress = playProgress;
        this.film = film;
    }

    /**
     * Sets the same fields as the other constructor, with the film first. Both leave isEmptyFilm
     * false.
     */
    public StatefulFilmModel(T film, String playStatus, long playProgress) {
        this.film = film;
        this.playStatus = playStatus;
        this.playProgress = playProgress;
    }

    public StatefulFilmModel() {
    }

    @Override
    public boolean hasPlayingFilm() {
        return getPlayingFilm() != null;
    }

    /**
     * Returns the wrapped film itself, not this wrapper, or null for the empty marker or when no
     * film is set.
     */
    public SimpleFilmInterface getPlayingFilm() {
        if (isEmptyFilm || film == null) {
            return null;
        }
        return film;
    }

    public static StatefulFilmModel createEmptyStatefulFilmModel() {
        StatefulFilmModel statefulFilmModel = new StatefulFilmModel();
        statefulFilmModel.isEmptyFilm = true;
        return statefulFilmModel;
    }

    @Override
    public String name() {
        return film != null ? film.name() : null;
    }

    @Override
    public String title() {
        return film != null ? film.title() : null;
    }

    @Override
    public float score() {
        return film != null ? film.score() : 0;
    }

    @Override
    public float starLevel() {
        return film != null ? film.starLevel() : 0;
    }

    @Override
    public String coverUrl() {
        return film != null ? film.coverUrl() : null;
    }

    @Override
    public String id() {
        return film != null ? film.id() : INVALID_ID;
    }

    @Override
    public String playStatus() {
        return playStatus;
    }

    @Override
    public long playProgress() {
        return playProgress;
    }

    @Override
    public String videoId() {
        return film != null ? film.videoId() : null;
    }

    @Override
    public CommonVideoEntity video() {
        return film != null ? film.video() : null;
    }

    @Override
    public CommonStatisticsEntity filmStatistics() {
        return film != null ? film.filmStatistics() : null;
    }

    @Override
    public int hashCode() {
        // Status and progress are left out. For example, two wrappers of the same film at progress
        // 10 and 20 are equal and hash alike, yet allEquals between them is false.
        return Objects.hash(film, isEmptyFilm);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StatefulFilmModel<?> that = (StatefulFilmModel<?>) o;
        return isEmptyFilm == that.isEmptyFilm && Objects.equals(film, that.film);
    }

    /**
     * Compares all four fields. that must not be null.
     */
    public boolean allEquals(StatefulFilmModel that) {
        return (isEmptyFilm == that.isEmptyFilm && Objects.equals(film, that.film))
                && (Objects.equals(playStatus, that.playStatus) && playProgress == that.playProgress);
    }

    @Override
    public boolean allEquals(PlayingFilmInterface that) {
        // False whenever this holds no playing film, even if that is empty as well.
        if (!hasPlayingFilm()) {
            return false;
        }

        // A StatefulFilmModel argument is unwrapped to its film so a wrapper and a bare film
        // compare by film. Status and progress still come from that's own methods.
        Object thatFilm = that instanceof StatefulFilmModel ? ((StatefulFilmModel<?>) that).film : that;
        return Objects.equals(film, thatFilm) && (Objects.equals(playStatus, that.playStatus()) && playProgress == that.playProgress());
    }

    @Override
    public boolean filmEquals(SimpleFilmInterface that) {
        // The same empty rule applies here as in allEquals.
        if (!hasPlayingFilm()) {
            return false;
        }

        return Objects.equals(film, that);
    }

    @Override
    public String toString() {
        return "StatefulFilmModel{" +
                "film=" + film +
                ", playStatus='" + playStatus + '\'' +
                ", playProgress=" + playProgress +
                ", isEmptyFilm=" + isEmptyFilm +
                '}';
    }
}
