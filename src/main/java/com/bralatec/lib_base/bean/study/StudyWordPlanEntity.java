/*
 * Holds a word-study plan: the chosen book, the daily word count and the plan statistics. Two
 * helpers estimate the days needed to finish the book and the minutes of study per day. The
 * getters never return null for the book or the statistics. The estimators read the fields
 * directly and count a null field as zero words.
 */
package com.bralatec.lib_base.bean.study;

import com.bralatec.lib_base.bean.base.BaseEntity;
import com.bralatec.lib_base.bean.statistic.StudyWordPlanStatisticEntity;

import java.io.Serializable;

/**
 * 背词方案信息：当前单词书 & 的进度
 */
public class StudyWordPlanEntity extends BaseEntity implements Serializable {

    @Deprecated //已废弃
    private boolean selected;

    @Deprecated
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private WordsBookEntity book;
    private int dayWordStudyCount;
    private StudyWordPlanStatisticEntity planStatistic;

    public WordsBookEntity getBook() {
        // A null book yields a new empty book that is not stored, so each call returns a different
        // object.
        return book == null ? new WordsBookEntity() :book;
    }

    public void setBook(WordsBookEntity book) {
        this.book = book;
    }

    public int getDayWordStudyCount() {
        return dayWordStudyCount;
    }

    public void setDayWordStudyCount(int dayWordStudyCount) {
        this.dayWordStudyCount = dayWordStudyCount;
    }

    public StudyWordPlanStatisticEntity getPlanStatistic() {
        return planStatistic == null ? new StudyWordPlanStatisticEntity() : planStatistic;
    }

    public void setPlanStatistic(StudyWordPlanStatisticEntity planStatistic) {
        this.planStatistic = planStatistic;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 预测->背完该单词书 所需天数
     */
    public int calPredictFinishDay(int dayWordStudyCount) {
        // Uses the argument, not the stored daily count. A zero or negative argument returns 0,
        // which also avoids dividing by zero.
        if (dayWordStudyCount > 0) {
            // Reads the fields, not the getters, so a null statistic or a null book counts as 0
            // words.
            int finishWordCount = planStatistic != null ?
                    planStatistic.getFinishWordCount() : 0;
            int totalWordCount = book != null ? book.getWordCount() : 0;

            // If more words are finished than the book holds, surplus is negative. Java's
            // remainder is then not positive, so no day is added: -30 at 50 words a day gives 0.
            int surplus = totalWordCount - finishWordCount;
            // Integer division plus one day for any remainder gives the ceiling. For example, 1000
            // words with 230 finished at 50 a day leaves 770; 770/50 is 15 with remainder 20, so
            // the result is 16 days.
            int predictDay = (surplus / dayWordStudyCount);

            if (surplus % dayWordStudyCount > 0) //余数
                predictDay++;

            return predictDay;
        }
        return 0;
    }

    /**
     * 预测->背词时间：分钟
     */
    public int calPredictStudyTime(int dayWordStudyCount) {
        // Counts 0.65 minutes per word.
        float studyTime = (dayWordStudyCount * 0.65f);

        // Adding one for any fraction and then truncating rounds up. For example, 30 words gives
        // 19.5, then 20.5, which casts to 20 minutes; 10 words gives 7.
        if (studyTime % 1 > 0)//余数
            studyTime++;

        return (int) studyTime;
    }

}
