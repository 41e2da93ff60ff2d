/*
 * Callbacks that one level-test question page receives for timeouts, submission outcomes and
 * moving between questions.
 */
package com.bralatec.module_study.data

interface EnglishLevelTestChild {

    fun onQuestionTimeout(): Long

    fun onSubmitFinishedAndError()

    fun onSubmitFinishedAndDisplayQuestionTestResult(): Long

    fun onDisplayPreviousQuestion()

    fun onDisplayNextOrFinishAllQuestion()

    fun onTestTimeout()
}
