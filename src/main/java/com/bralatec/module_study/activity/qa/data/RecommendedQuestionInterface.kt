/*
 * Contract that supplies a recommended question's id and its display text.
 */
package com.bralatec.module_study.activity.qa.data

interface RecommendedQuestionInterface {
    fun questionId(): String
    fun questionDesc(): CharSequence?
}
