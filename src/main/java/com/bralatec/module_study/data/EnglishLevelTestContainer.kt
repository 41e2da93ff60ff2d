/*
 * Contract that a level-test host offers its question pages: looking up questions, items and
 * stored results, caching created items, reporting review mode, and handling requests to stop
 * timing, advance or finish.
 */
package com.bralatec.module_study.data

import com.bralatec.lib_base.bean.study.WordTestResultEntity

interface EnglishLevelTestContainer {

    fun getSubmittedTestResult(contentKey: String): WordTestResultEntity?

    fun onTestPageDisplayed(position: Int, childWidget: EnglishLevelTestChild, startTimer: Boolean)

    fun requestCancelTimerOrFinishCurrentQuestion(position: Int, submitResult: Boolean)

    fun getTargetTestQuestion(position: Int): EnglishLevelQuestionWrapper?

    fun getTargetTestItem(position: Int): WordTestModels.BaseWordTestItem?

    fun onTargetTestItemCreated(position: Int, testItem: WordTestModels.BaseWordTestItem)

    fun isLastTestQuestion(position: Int): Boolean

    fun requestDisplayNextOrFinishTest()

    fun isReviewMode(): Boolean

    fun checkAndRequestAudioPermission(): Boolean
}
