/*
 * Extends a question with answer data and recommendations, exposing its answer as a list of
 * entries. answers() either returns the parsed list or builds one from the flat text and image
 * fields and caches it, and hasAnswer() checks that result.
 */
package com.bralatec.lib_base.bean.qa

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.study.CourseEntity

/**
 * 问题和问题对应的答案
 *
 * {
 *     id (answer id)
 *     answer (文本）
 *     desc （问题文本）
 *     questions （列表）
 *     courses （关联推荐课程）
 * }
 */
open class AssistantQuestionAnswerEntity : AssistantQuestionEntity() {
    var questionId: String? = null
    var answerTitle: String? = null

    @SerializedName("answer")
    var answerText: String? = null

    @SerializedName("image")
    var answerImageUrl: String? = null

    var answers: List<AssistantAnswerEntryEntity>? = null

    @SerializedName(value = "wikis", alternate = ["questions"])
    var recommendedQuestions: List<AssistantQuestionEntity>? = null

    /**
     * 相关课程推荐
     */
    @SerializedName("courses")
    var relatedCourses: List<CourseEntity>? = null

    fun hasAnswer(): Boolean {
        return answers().isNotEmpty()
    }

    /**
     * Prefers questionId, else the inherited id-based value.
     */
    override fun questionId(): String {
        return questionId ?: super.questionId()
    }

    fun answers(): List<AssistantAnswerEntryEntity> {
        if (answers != null) {
            return answers!!
        }

        // Example: text and image both set give two entries, text first; neither set gives an
        // empty list.
        val result = mutableListOf<AssistantAnswerEntryEntity>()

        if (!TextUtils.isEmpty(answerText)) {
            val answerEntry = AssistantAnswerEntryEntity()
            answerEntry.answerText = answerText
            result.add(answerEntry)
        }

        if (!TextUtils.isEmpty(answerImageUrl)) {
            val answerEntry = AssistantAnswerEntryEntity()
            answerEntry.answerImageUrl = answerImageUrl
            result.add(answerEntry)
        }

        // Cached, so later edits to answerText or answerImageUrl are ignored.
        answers = result

        return result
    }

    fun answerId(): String {
        return id ?: ""
    }

    /**
     * Uses answerTitle, then question text, then empty string.
     */
    fun answerTitle(): String {
        return answerTitle ?: questionDesc ?: ""
    }
}
