/*
 * Holds four integer counters for a user's study progress: total study days, words finished today,
 * words finished overall and liked words. StudyStatisticsEntity extends it, so these counters also
 * appear there. With no @SerializedName here, JSON keys match the field names.
 */
package com.bralatec.lib_base.bean.statistic;

import java.io.Serializable;

public class SimpleStudyStatisticsEntity extends BaseStatisticsEntity implements Serializable {
    //总计学习天数
    private int studyDayCount;
    //今日完成单词数量
    private int todayFinishWordCount;
    //学习完成单词数量
    private int finishWordCount;
    //喜欢的单词数目
    private int likeWordCount;

    public int getFinishWordCount() {
        return finishWordCount;
    }

    public void setFinishWordCount(int finishWordCount) {
        this.finishWordCount = finishWordCount;
    }

    public int getLikeWordCount() {
        return likeWordCount;
    }

    public void setLikeWordCount(int likeWordCount) {
        this.likeWordCount = likeWordCount;
    }

    public int getStudyDayCount() {
        return studyDayCount;
    }

    public void setStudyDayCount(int studyDayCount) {
        this.studyDayCount = studyDayCount;
    }

    /**
     * Every counter starts at 0, so a value that was never set reads as zero, not as absent.
     */
    public int getTodayFinishWordCount() {
        return todayFinishWordCount;
    }

    public void setTodayFinishWordCount(int todayFinishWordCount) {
        this.todayFinishWordCount = todayFinishWordCount;
    }
}
