/*
 * Describes one points task: its icon, status, summary, name, type, bonus, target and finished
 * counts, and a page path to open. Gson maps the keys icon, status, summary, targetCount,
 * finishCount and androidJumpPath onto renamed fields. It reads the bonus from either the bonus
 * key or the points key.
 */
package com.bralatec.lib_base.bean.points;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;

public class PointsTaskEntity extends BaseEntity {

    @SerializedName("icon")
    String taskImage;

    @SerializedName("status")
    int  taskStatus;

    @SerializedName("summary")
    String taskDesc;

    String name;

    int  type;

    @SerializedName(value = "bonus", alternate = {"points"})
    int taskBonus;

    @SerializedName("targetCount")
    int taskTargetCount;

    @SerializedName("finishCount")
    int taskFinishedCount;

    @SerializedName("androidJumpPath")
    String targetPagePath;

    public PointsTaskEntity() {
    }

    /**
     * Builds a task from only a name, a type and a bonus. Every other field stays null or 0, so
     * isTaskFinished returns false for such a task.
     */
    public PointsTaskEntity(String name, int type, int taskBonus) {
        this.name = name;
        this.type = type;
        this.taskBonus = taskBonus;
    }

    public String getTargetPagePath() {
        return targetPagePath;
    }

    public void setTargetPagePath(String targetPagePath) {
        this.targetPagePath = targetPagePath;
    }

    /**
     * Nothing here compares this target with taskFinishedCount; completion comes from taskStatus
     * alone.
     */
    public int getTaskTargetCount() {
        return taskTargetCount;
    }

    public void setTaskTargetCount(int taskTargetCount) {
        this.taskTargetCount = taskTargetCount;
    }

    public int getTaskFinishedCount() {
        return taskFinishedCount;
    }

    public void setTaskFinishedCount(int taskFinishedCount) {
        this.taskFinishedCount = taskFinishedCount;
    }

    public int getTaskBonus() {
        return taskBonus;
    }

    public void setTaskBonus(int taskBonus) {
        this.taskBonus = taskBonus;
    }

    public String getTaskImage() {
        return taskImage;
    }

    public void setTaskImage(String taskImage) {
        this.taskImage = taskImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    /**
     * True only for status 1. A status of 0 or any other value counts as unfinished, whatever the
     * finished and target counts are.
     */
    public boolean isTaskFinished() {
        return taskStatus == 1;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }
}
