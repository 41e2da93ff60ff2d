/*
 * Carries an English exam's result counts, mapped from JSON, and decides whether its score earns a
 * coin reward; passScore and score have no SerializedName, so they bind by their own names.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

open class EnglishExamResultStaticsEntity : BaseEntity() {

    @SerializedName("examId")
    var examId: String? = null

    /**
     * 题目总数
     */
    @SerializedName("questionNum")
    var questionCount = 0

    /**
     * 正确数
     */
    @SerializedName("rightNum")
    var correctCount = 0

    /**
     * 错误数
     */
    @SerializedName("wrongNum")
    var incorrectCount = 0

    /**
     * 是否通过
     */
    @SerializedName("pass")
    var isPassed = false

    /**
     * 发金币分数区间 大于
     */
    @SerializedName("coinRewardScoreGt")
    var coinRewardScoreMin = 0

    /**
     * 发金币分数区间 小于
     */
    @SerializedName("coinRewardScoreLt")
    var coinRewardScoreMax = 0

    /**
     * 通过分数
     */
    var passScore = 0

    /**
     * 正确率
     */
    var score = 0

    val isExaminationPassed: Boolean
        get() = isPassed

    fun shouldTakeReward(): Boolean {
        // True only for a valid range with score inside it, lower bound included and upper
        // excluded: for range 60 to 80, scores 60 and 79 give true, but 80 gives false.
        return coinRewardScoreMin >= 0 && coinRewardScoreMax >= coinRewardScoreMin && score >= coinRewardScoreMin && score < coinRewardScoreMax
    }
}
