/*
 * Holds scholarship task data as Gson reads it, with createTime, expireTime and checkIn landing on
 * renamed fields and the others read by field name. Timestamps and status start at -1 until set,
 * and float progress percents sit beside integer target percents.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName

/**
 * 奖学金相关信息
 */
class CourseScholarshipData {
    /**
     * Status codes 0 to 6 for the status field, and its default of -1 matches none of them.
     */
    companion object {

        /**
         * 奖学金状态：学习中
         */
        const val STATUS_SCHOLARSHIP_IN_PROGRESS = 0

        /**
         * 奖学金状态：待考试
         */
        const val STATUS_SCHOLARSHIP_PENDING_TAKE_EXAMINATION = 1
        /**
         * 奖学金状态：已考试
         */
        const val STATUS_SCHOLARSHIP_EXAMINATION_TAKEN = 2

        /**
         * 奖学金状态：已过期
         */
        const val STATUS_SCHOLARSHIP_EXPIRED = 3
        /**
         * 奖学金状态：考试通过
         */
        const val STATUS_SCHOLARSHIP_PASSED = 4
        /**
         * 奖学金状态：考试失败
         */
        const val STATUS_SCHOLARSHIP_FAILED = 5
        /**
         * 奖学金状态：已考试，并且奖学金已发放
         */
        const val STATUS_SCHOLARSHIP_EXAMINATION_TAKEN_AND_REWARDED = 6
    }

    /**
     * 奖学金任务创建时间
     */
    @SerializedName("createTime")
    var createdAt = -1L

    /**
     * 奖学金任务过期时间
     */
    @SerializedName("expireTime")
    var expireAt = -1L

    /**
     * 今日是否已签到
     */
    @SerializedName("checkIn")
    var checkInToday = false

    /**
     * 目标签到进度百分比
     */
    var targetCheckInPercent = 0

    /**
     * 目标已完课程进度百分比
     */
    var targetStudyPercent = 0

    /**
     * 签到进度百分比
     */
    var checkInPercent = 0f

    /**
     * 已完课程进度百分比
     */
    var studyPercent = 0f

    /**
     * 规则
     */
    var rule : String ? = null

    /**
     * Typed as CharSequence beside the rule string, so it can hold styled text.
     */
    var ruleText: CharSequence? = null

    /**
     * 状态
     */
    var status = -1

    /**
     * 考试Id
     */
    var examId : String? = null

    /**
     * 考试分数
     */
    var examScore = 0


}
