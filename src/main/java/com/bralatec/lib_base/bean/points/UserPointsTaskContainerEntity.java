/*
 * Groups a user's points tasks into four category slots and defines the integer codes for task
 * types, task statuses and category statuses. Each slot holds a TaskCategory record and stays null
 * until its setter is called. The static helpers read no instance state, so they work on raw codes
 * from any source.
 */
package com.bralatec.lib_base.bean.points;

import com.bralatec.lib_base.bean.base.BaseEntity;

/**
 * describe: 积分任务分类实体类
 */
public class UserPointsTaskContainerEntity extends BaseEntity {

    /**
     * Task-type codes 1 to 4; getTaskTypeName and isValidTaskType recognise exactly these four
     * values.
     */
    public static final int TASK_CATEGORY_NEWER = 1;
    public static final int TASK_CATEGORY_DAILY = 2;
    public static final int TASK_CATEGORY_GROWTH = 3;
    public static final int TASK_CATEGORY_SPECIAL = 4;

    public static final int TASK_STATUS_UNFINISHED = 0;
    public static final int TASK_STATUS_FINISHED = 1;

    /**
     * Category progress codes kept in TaskCategory.status; convertTaskCategoryStatus only ever
     * produces the first two.
     */
    public static final int TASK_CATEGORY_STATUS_IN_PROGRESS = 0;
    public static final int TASK_CATEGORY_STATUS_POINTS_TAKEN = 1;
    public static final int TASK_CATEGORY_STATUS_FINISHED = 2;

    private TaskCategory taskCategoryNewer;
    private TaskCategory taskCategoryGrowth;
    private TaskCategory taskCategoryDaily;
    private TaskCategory taskCategorySpecial;

    /**
     * Plain public-field record. The no-argument constructor leaves status and taskCategory at 0
     * and the name null, so such an instance reads as in progress, with a type that
     * isValidTaskType rejects.
     */
    public static class TaskCategory {
        /**
         * 和TaskStatus区分，这里都完成了还可以表示分类进度（积分没有领取完全或者完全领取了）
         */
        public int status;
        public int taskCategory;
        public String taskCategoryName;

        public TaskCategory() {
        }

        public TaskCategory(int status, int taskCategory, String taskCategoryName) {
            this.status = status;
            this.taskCategory = taskCategory;
            this.taskCategoryName = taskCategoryName;
        }
    }

    public TaskCategory getTaskCategoryNewer() {
        return taskCategoryNewer;
    }

    public void setTaskCategoryNewer(TaskCategory taskCategoryNewer) {
        this.taskCategoryNewer = taskCategoryNewer;
    }

    public TaskCategory getTaskCategoryGrowth() {
        return taskCategoryGrowth;
    }

    public void setTaskCategoryGrowth(TaskCategory taskCategoryGrowth) {
        this.taskCategoryGrowth = taskCategoryGrowth;
    }

    public TaskCategory getTaskCategoryDaily() {
        return taskCategoryDaily;
    }

    public void setTaskCategoryDaily(TaskCategory taskCategoryDaily) {
        this.taskCategoryDaily = taskCategoryDaily;
    }

    public TaskCategory getTaskCategorySpecial() {
        return taskCategorySpecial;
    }

    public void setTaskCategorySpecial(TaskCategory taskCategorySpecial) {
        this.taskCategorySpecial = taskCategorySpecial;
    }

    public boolean hasUnfinishedTaskToday() {
        return true;
    }

    /**
     * Maps one task status to a category status: FINISHED (1) gives POINTS_TAKEN (1), while
     * UNFINISHED (0) and unknown values such as 7 fall through to IN_PROGRESS (0).
     */
    public static int convertTaskCategoryStatus(int taskStatus) {

        int status;
        switch (taskStatus) {
            case TASK_STATUS_FINISHED:
                status = TASK_CATEGORY_STATUS_POINTS_TAKEN;
                break;

            case TASK_STATUS_UNFINISHED:
            default:
                status = TASK_CATEGORY_STATUS_IN_PROGRESS;
                break;
        }

        return status;
    }

    /**
     * Returns the Chinese label for a type code, e.g. 2 gives the daily-task label; codes outside
     * 1 to 4 keep the initial empty string.
     */
    public static String getTaskTypeName(int type) {
        String typeName = "";
        switch (type) {
            case TASK_CATEGORY_DAILY:
                typeName = "每日任务";
                break;
            case TASK_CATEGORY_GROWTH:
                typeName = "成就任务";
                break;
            case TASK_CATEGORY_SPECIAL:
                typeName = "限时任务";
                break;
            case TASK_CATEGORY_NEWER:
                typeName = "新手任务";
                break;

            default:
                break;
        }

        return typeName;
    }

    /**
     * True only for codes 1 to 4, the same set that getTaskTypeName names; 0 and 5 are rejected.
     */
    public static boolean isValidTaskType(int taskCategory) {
        return taskCategory == TASK_CATEGORY_DAILY ||
                taskCategory == TASK_CATEGORY_GROWTH ||
                taskCategory == TASK_CATEGORY_SPECIAL ||
                taskCategory == TASK_CATEGORY_NEWER;
    }
}
