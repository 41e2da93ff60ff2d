/*
 * Holds one word-recitation task: today's and total finished word counts, target and review
 * counts, a status code, an update time, the word plan and a study statistic. Everything here is a
 * plain getter or setter except getPlan, which never returns null, and isTaskFinished, which reads
 * the status code.
 */
package com.bralatec.lib_base.bean.study;

import com.bralatec.lib_base.bean.base.BaseEntity;
import com.bralatec.lib_base.bean.statistic.SimpleStudyStatisticsEntity;

import java.io.Serializable;

public class ReciteWordTaskEntity extends BaseEntity implements Serializable {

    private long updateTime;

    public int getTodayFinishWordCount() {
        return todayFinishWordCount;
    }

    public void setTodayFinishWordCount(int todayFinishWordCount) {
        this.todayFinishWordCount = todayFinishWordCount;
    }

    public int getFinishWordCount() {
        return finishWordCount;
    }

    public void setFinishWordCount(int finishWordCount) {
        this.finishWordCount = finishWordCount;
    }

    private int todayFinishWordCount;

    private int finishWordCount;

    private StudyWordPlanEntity plan;

    private SimpleStudyStatisticsEntity studyStatistic;
    private int targetWordCount;
    private int reviewWordCount;

    private int status;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public StudyWordPlanEntity getPlan() {
        // A null plan yields a new empty plan on each call. It is not stored, so changes made to
        // the returned object are lost and the next call returns another fresh one.
        return plan == null ? new StudyWordPlanEntity() : plan;
    }

    public void setPlan(StudyWordPlanEntity plan) {
        this.plan = plan;
    }

    public boolean isTaskFinished(){
        // Status 1 counts as finished. Any other value, including the default 0, counts as not
        // finished.
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public SimpleStudyStatisticsEntity getStudyStatistic() {
        return studyStatistic;
    }

    public void setStudyStatistic(SimpleStudyStatisticsEntity studyStatistic) {
        this.studyStatistic = studyStatistic;
    }

    public int getTargetWordCount() {
        return targetWordCount;
    }

    public void setTargetWordCount(int targetWordCount) {
        this.targetWordCount = targetWordCount;
    }

    public int getReviewWordCount() {
        return reviewWordCount;
    }

    public void setReviewWordCount(int reviewWordCount) {
        this.reviewWordCount = reviewWordCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
