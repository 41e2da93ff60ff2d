/*
 * Film data parsed from JSON, exposed through the simple film interface so that wrappers and lists
 * can treat films uniformly. The cover URL and video id come from the inherited video object, and
 * both are null when no video is present.
 */
package com.bralatec.lib_base.bean.media;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;

import java.util.List;

/**
 * 基础的一个电影
 */
public class BaseFilmEntity extends FilmOrSnippetEntity implements FilmOrRoomInterface, SimpleFilmInterface {

    /**
     * The film's introduction.
     */
    public String description;

    /**
     * ENG
     */
    public String summaryEn;

    public String director;

    public String directorEn;

    @SerializedName("directorPhoto")
    public String directorPhoto;

    public List<FilmActorEntity> filmStars;

    /**
     * 上映时间 时间戳
     */
    public long releaseDate;

    /**
     * 上映国家
     */
    public String releaseCountry;

    /**
     * 上映国家（英）
     */
    public String releaseCountryEn;


    /**
     * Filled from the JSON key douBanScore, not score, and returned by score().
     */
    @SerializedName(value = "douBanScore")
    public float score;

    /**
     * Filled from the JSON key star and returned by starLevel().
     */
    @SerializedName("star")
    public float starLevel;

    /**
     * Filled from the JSON key starNum.
     */
    @SerializedName("starNum")
    public int mainActorCount;

    public String getDescription() {
        return description;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public float score() {
        return score;
    }

    @Override
    public float starLevel() {
        return starLevel;
    }

    @Override
    public String coverUrl() {
        return video == null ? null : video.coverUrl;
    }

    @Override
    public String videoId() {
        return video == null ? null : video.getIdString();
    }

    @Override
    public CommonVideoEntity video() {
        return video;
    }

    @Override
    public boolean filmEquals(SimpleFilmInterface that) {
        // Films match on id alone. This film's id must be non-null, because equals is called on
        // it, while the other side's id may be null.
        return id.equals(that.id());
    }

    @Override
    public String toString() {
        return "BaseFilmEntity{" +
                "name='" + name + '\'' +
                ", video=" + video +
                ", id='" + id + '\'' +
                '}';
    }

    /**
     * Returns null at this level; UserRelatedFilmDetailEntity overrides it to return the
     * statistics it holds.
     */
    @Override
    public CommonStatisticsEntity filmStatistics() {
        return null;
    }
}
