/*
 * Adds three course counters to the five it inherits: applyCount, periodCount and timeCount. All
 * three are public fields with matching accessors, like those in the parent class.
 */
package com.bralatec.lib_base.bean.statistic;

import java.io.Serializable;

/**
 * Interaction and study counts of one course: the common counts plus course-only ones.
 */
public class CourseStatisticsEntity extends CommonStatisticsEntity implements Serializable {

    public int applyCount;
    public int periodCount;
    /**
     * Declared as long rather than int, so it holds totals beyond the int range without wrapping.
     */
    public long timeCount;

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public int getPeriodCount() {
        return periodCount;
    }

    public void setPeriodCount(int periodCount) {
        this.periodCount = periodCount;
    }

    public long getTimeCount() {
        return timeCount;
    }

    public void setTimeCount(long timeCount) {
        this.timeCount = timeCount;
    }
}
