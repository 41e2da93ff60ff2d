/*
 * Holds a user's labels grouped by category, with one list of SimpleLabelEntity for each category:
 * dispositions, film, food, game and music genres, moment labels, language levels, snippet labels,
 * professions and trades. Each list is read and replaced through a plain getter and setter pair.
 * The getter hands back the held list itself, so a caller that changes a returned list changes the
 * held one. Every list starts null until it is set, so readers must check for null rather than
 * expect an empty list.
 */
package com.bralatec.lib_base.bean.label;

import java.util.List;

/**
 * 一个数据对象, 包含 用户所有的标签
 */
public class UserLabelsContainerEntity {
    /**
     * 性格 可多选
     */
    private List<SimpleLabelEntity> dispositions;

    /**
     * 电影喜欢类型
     */
    private List<SimpleLabelEntity> filmGenres;

    /**
     * 时刻标签 可多选
     */
    private List<SimpleLabelEntity> momentLabels;

    /**
     * 语言水平
     */
    private List<SimpleLabelEntity> languageLevels;

    /**
     * 食物喜欢类型 可多选
     */
    private List<SimpleLabelEntity> foodGenres;


    /**
     * 游戏喜欢类型 可多选
     */
    private List<SimpleLabelEntity> gameGenres;

    /**
     * 音乐喜欢类型  可多选
     */
    private List<SimpleLabelEntity> musicGenres;

    /**
     * 常用语分类 可多选
     */
    private List<SimpleLabelEntity> snippetLabels;

    /**
     * 职业列表
     */
    private List<SimpleLabelEntity> professions;

    /**
     * 行业
     */
    private List<SimpleLabelEntity> trades;

    /**
     * Returns the stored reference or null. The other getters work the same way, so callers should
     * guard each category separately.
     */
    public List<SimpleLabelEntity> getDispositions() {
        return dispositions;
    }

    /**
     * Stores the caller's list by reference rather than copying it. Passing null puts the category
     * back into its unset state; every setter in the class follows this rule.
     */
    public void setDispositions(List<SimpleLabelEntity> dispositions) {
        this.dispositions = dispositions;
    }

    public List<SimpleLabelEntity> getFilmGenres() {
        return filmGenres;
    }

    public void setFilmGenres(List<SimpleLabelEntity> filmGenres) {
        this.filmGenres = filmGenres;
    }

    public List<SimpleLabelEntity> getMomentLabels() {
        return momentLabels;
    }

    public void setMomentLabels(List<SimpleLabelEntity> momentLabels) {
        this.momentLabels = momentLabels;
    }

    public List<SimpleLabelEntity> getLanguageLevels() {
        return languageLevels;
    }

    public void setLanguageLevels(List<SimpleLabelEntity> languageLevels) {
        this.languageLevels = languageLevels;
    }

    public List<SimpleLabelEntity> getFoodGenres() {
        return foodGenres;
    }

    public void setFoodGenres(List<SimpleLabelEntity> foodGenres) {
        this.foodGenres = foodGenres;
    }

    public List<SimpleLabelEntity> getGameGenres() {
        return gameGenres;
    }

    public void setGameGenres(List<SimpleLabelEntity> gameGenres) {
        this.gameGenres = gameGenres;
    }

    public List<SimpleLabelEntity> getMusicGenres() {
        return musicGenres;
    }

    public void setMusicGenres(List<SimpleLabelEntity> musicGenres) {
        this.musicGenres = musicGenres;
    }

    public List<SimpleLabelEntity> getTrades() {
        return trades;
    }

    public void setTrades(List<SimpleLabelEntity> trades) {
        this.trades = trades;
    }

    public List<SimpleLabelEntity> getProfessions() {
        return professions;
    }

    public void setProfessions(List<SimpleLabelEntity> professions) {
        this.professions = professions;
    }

    public List<SimpleLabelEntity> getSnippetLabels() {
        return snippetLabels;
    }

    public void setSnippetLabels(List<SimpleLabelEntity> snippetLabels) {
        this.snippetLabels = snippetLabels;
    }
}
