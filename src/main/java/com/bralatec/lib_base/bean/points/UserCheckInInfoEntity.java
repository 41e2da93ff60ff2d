/*
 * Holds a user's check-in state: a tip text, the consecutive day count, whether today is checked,
 * the per-day log entries, today's points and a day sort value. Gson maps the keys tip, days,
 * signIn and signInLogs onto renamed fields, while todayPoints and taskDaySort keep their own
 * names as keys.
 */
package com.bralatec.lib_base.bean.points;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;

import java.util.List;

public class UserCheckInInfoEntity extends BaseEntity {

    @SerializedName("tip")
    String checkInDesc;

    @SerializedName("days")
    int continuousCheckDayCount;

    @SerializedName("signIn")
    boolean checkedToday;

    /**
     * Null when the JSON has no signInLogs key, and the getter returns this same list rather than
     * a copy.
     */
    @SerializedName("signInLogs")
    List<UserCheckInDayEntryEntity> checkInDayEntryEntities;

    int todayPoints;

    int taskDaySort;

    public String getCheckInDesc() {
        return checkInDesc;
    }

    public void setCheckInDesc(String checkInDesc) {
        this.checkInDesc = checkInDesc;
    }

    public List<UserCheckInDayEntryEntity> getCheckInDayEntryEntities() {
        return checkInDayEntryEntities;
    }

    public void setCheckInDayEntryEntities(List<UserCheckInDayEntryEntity> checkInDayEntryEntities) {
        this.checkInDayEntryEntities = checkInDayEntryEntities;
    }

    public int getContinuousCheckDayCount() {
        return continuousCheckDayCount;
    }

    public void setContinuousCheckDayCount(int continuousCheckDayCount) {
        this.continuousCheckDayCount = continuousCheckDayCount;
    }

    public int getTodayPoints() {
        return todayPoints;
    }

    public void setTodayPoints(int todayPoints) {
        this.todayPoints = todayPoints;
    }

    public int getTaskDaySort() {
        return taskDaySort;
    }

    public void setTaskDaySort(int taskDaySort) {
        this.taskDaySort = taskDaySort;
    }

    public boolean isCheckedToday() {
        return checkedToday;
    }

    public void setCheckedToday(boolean checkedToday) {
        this.checkedToday = checkedToday;
    }

    /**
     * One entry of the sign-in log, read from the keys day, integral and signIn; its fields are
     * public and are read directly.
     */
    public static class UserCheckInDayEntryEntity {

        @SerializedName("day")
        public int dayCount;

        /**
         * Has the same name as the outer todayPoints field but is filled from the key integral
         * instead.
         */
        @SerializedName("integral")
        public int todayPoints;

        @SerializedName("signIn")
        public boolean checkedToday;
    }
}
