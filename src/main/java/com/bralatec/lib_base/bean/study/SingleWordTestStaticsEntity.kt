/*
 * Holds a single-word test result for Gson: question counts, the words answered wrongly and a
 * monthly rank.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

open class SingleWordTestStaticsEntity : BaseEntity() {

    @SerializedName("examId")
    var examId: String? = null

    @SerializedName("questionId")
    var questionId: String? = null

    /**
     * The JSON keys here differ from the Kotlin names, and Gson maps by the annotation, so
     * renaming a property does not change the key it reads.
     */
    @SerializedName("questionNum")
    var questionCount = 0

    @SerializedName("rightNum")
    var correctCount = 0

    @SerializedName("wrongNum")
    var incorrectCount = 0

    @SerializedName("wrongWords")
    var incorrectWords: List<SimpleEnglishWordEntity>? = null

    @SerializedName("monthRank")
    var monthRank: StudyMonthRankEntity? = null
}
