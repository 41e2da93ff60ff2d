/*
 * Models one challenge task read from JSON, with its progress counts, its status and the page path
 * to open. taskCategory maps the action string to one of the TASK_CATEGORY constants and is
 * computed on each read rather than stored.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

class ChallengeTaskEntity : BaseEntity() {

    @SerializedName("summary")
    var desc: String? = null

    @SerializedName("icon")
    var imageUrl: String? = null

    var name: String? = null

    /**
     * 目标页面
     */
    @SerializedName("androidJumpPath")
    var targetPagePath: String? = null

    @SerializedName("action")
    var taskAction: String? = null

    /**
     * The finished and target counts are kept as separate raw values, and nothing here caps or
     * compares them.
     */
    @SerializedName("finishCount")
    var taskFinishedCount = 0

    /**
     * The default 0 equals STATUS_UNFINISHED.
     */
    @SerializedName("status")
    var taskStatus = 0

    @SerializedName("targetCount")
    var taskTargetCount = 0

    val taskCategory: Int
        get() {
            // A null, empty or unlisted action matches no branch and yields -1.
            when (taskAction ?: "") {
                "NEWER_STUDY_COURSE" -> {
                    return TASK_CATEGORY_NEWER
                }
                "DAILY_STUDY_COURSE" -> {
                    return TASK_CATEGORY_STUDY_DAILY
                }
                "INVITE_OPEN_STORE" -> {
                    return TASK_CATEGORY_INVITE_USER_BUY_PACKAGE
                }
                "INVITE_BUY_COURSE" -> {
                    return TASK_CATEGORY_INVITE_USER_BUY_COURSE
                }
                "SELF_BUY_COURSE" -> {
                    return TASK_CATEGORY_BUY_COURSE
                }
            }
            return -1
        }

    companion object {
        const val STATUS_UNFINISHED = 0

        const val STATUS_FINISHED = 1

        /**
         * Categories run from 1 to 5, so the -1 from taskCategory never collides with them.
         */
        const val TASK_CATEGORY_NEWER = 1

        /**
         * 每日课程
         */
        const val TASK_CATEGORY_STUDY_DAILY = 2

        /**
         * 邀请好友购买套餐:
         */
        const val TASK_CATEGORY_INVITE_USER_BUY_PACKAGE = 3

        /**
         * 邀请好友购买课程
         */
        const val TASK_CATEGORY_INVITE_USER_BUY_COURSE = 4

        /**
         * 购买课程
         */
        const val TASK_CATEGORY_BUY_COURSE = 5
    }
}
