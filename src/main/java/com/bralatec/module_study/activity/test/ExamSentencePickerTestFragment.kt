/*
 * Runs one exam question in which the user picks which of four candidates gives the meaning of an
 * English sentence, with the keyword marked in the sentence. Answer taps update the current test
 * item's userPickIndex, isInPickMode and isCorrect flags and repaint the candidates. The next
 * button marks the item tested and asks the base class to finish the question. The submit
 * callbacks then repaint the candidates and the result banner from the same item. All state lives
 * in currentWordTestItem, so each repaint helper reads the flags the handlers set before it.
 */
package com.bralatec.module_study.activity.test

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ClickUtils
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.bean.study.SentenceMeaningPickerTestEntity
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.word.BaseWordTestActivity
import com.bralatec.module_study.data.WordTestModels
import com.bralatec.module_study.data.WordTestModels.SentencePickerTestItem
import com.bralatec.module_study.databinding.FragmentExamSentencePickerTestBinding

class ExamSentencePickerTestFragment : BaseEnglishLevelTestFragment<SentenceMeaningPickerTestEntity, SentencePickerTestItem>() {
    companion object {

        const val AUTO_SUBMIT = false
    }

    /**
     * Stays null until onViewCreated binds the view; the result and candidate helpers dereference
     * it with !!, so they must not run before that.
     */
    private var layoutBinding: FragmentExamSentencePickerTestBinding? = null
    override fun getViewLayout(): Int = R.layout.fragment_exam_sentence_picker_test

    override fun onCreateTestItemFromQuestion(
        index: Int,
        question: SentenceMeaningPickerTestEntity
    ): SentencePickerTestItem {
        return SentencePickerTestItem(index, question)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        layoutBinding = FragmentExamSentencePickerTestBinding.bind(view).apply {

            // The hidden report-error and play-voice views are still registered here, so the
            // listener below has to ignore their clicks explicitly.
            val clickViews = arrayOf(tvActionViewNext, tvTestAnswerCanA, tvTestAnswerCanB, tvTestAnswerCanC, tvTestAnswerCanD, ivActionPlaySentenceVoice, layoutReportError)

            // The sentence view's right margin is set to zero, together with hiding the play-voice
            // icon below.
            val layoutParams = tvSentenceEn.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.rightMargin = 0

            ivActionPlaySentenceVoice.visibility = View.GONE
            layoutReportError.visibility = View.GONE

            // In review mode no click listener is registered at all, so answers cannot be picked
            // and the next button is not even visible.
            if (isReviewMode()) {
                tvActionViewNext.visibility = View.INVISIBLE
            } else {

            tvActionViewNext.visibility = View.VISIBLE

                // Debouncing is global across all these views: after one accepted click, further
                // clicks within 400 ms on any of them are dropped.
                ClickUtils.applyGlobalDebouncing(clickViews, 400L) {
                    if (it === layoutReportError || it === ivActionPlaySentenceVoice) {
                        // hidden in this test, nothing to do
                    } else if (it === tvActionViewNext) {
                        markAndRequestFinishQuestion()
                    } else if (it === tvTestAnswerCanA) {
                        // Each candidate view maps to a fixed index, A=0 to D=3, which matches the
                        // order of candidateViews in updateCurrentTestCandidateStatus.
                        pickCurrentWordTestAnswer(0)
                        updateSubmitViewStatus()
                    }  else if (it === tvTestAnswerCanB) {
                        pickCurrentWordTestAnswer(1)
                        updateSubmitViewStatus()
                    } else if (it === tvTestAnswerCanC) {
                        pickCurrentWordTestAnswer(2)
                        updateSubmitViewStatus()
                    } else if (it === tvTestAnswerCanD) {
                        pickCurrentWordTestAnswer(3)
                        updateSubmitViewStatus()
                    }
                }
            }
        }

        // The binding is assigned before the base setup runs, so any override the base class
        // invokes from here finds layoutBinding non-null.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun populateUi(view: View, question: SentencePickerTestItem) {
        super.populateUi(view, question)

        layoutBinding?.apply {

            // The label switches to the submit text only for the last question.
            tvActionViewNext.text = if (!isLastTestQuestion()) "下一题" else "提交测试"

            val sentenceMeaningPickerTestEntity = question.question
            tvSentenceEn.text = WordTestModels.makeMarkedSpannedSentenceCommon(requireContext(),
                sentenceMeaningPickerTestEntity.sentence, sentenceMeaningPickerTestEntity.sentenceKeyword, true)

            // The order matters here: candidates are drawn first, then the banner, then the button
            // state, all from the same item. Passing true allows the no-answer detail to show for
            // a tested wrong item whose question.lastAnswer is null or empty.
            updateCurrentTestCandidateStatus(question)
            updateQuestionTestResultStatus(true)
            updateSubmitViewStatus()
        }
    }

    override fun onSubmitFinishedAndDisplayQuestionTestResult(): Long {

        // When the submitted answer is not synthetic, its isCorrect overrides the value computed
        // locally when the user tapped.
        currentWordTestItem?.let { currentTestItem ->

            getSubmittedTestAnswer(currentTestItem.extractQuestionId())?.let { submittedAnswer  ->

                if (!submittedAnswer.isSynthetic) {

                    currentTestItem.isCorrect = submittedAnswer.isCorrect
                }
            }

            updateCurrentTestCandidateStatus(currentTestItem)

            updateQuestionTestResultStatus(false)

            // The next button is disabled while the result is shown, so the same question cannot
            // be submitted twice.
            layoutBinding?.tvActionViewNext?.isEnabled = false
        }

        return super.onSubmitFinishedAndDisplayQuestionTestResult()
    }

    /**
     * On a failed submit the candidates and banner are repainted with the current flags. The next
     * button is re-enabled so the user can submit again.
     */
    override fun onSubmitFinishedAndError() {
        super.onSubmitFinishedAndError()

        currentWordTestItem?.let { currentTestItem ->

            updateCurrentTestCandidateStatus(currentTestItem)

            updateQuestionTestResultStatus(false)

            layoutBinding?.tvActionViewNext?.isEnabled = true
        }
    }

    /**
     * This adds no behaviour of its own and returns whatever delay value the base class computes.
     */
    override fun onQuestionTimeout(): Long {

        return super.onQuestionTimeout()
    }

    /**
     * This only delegates to the base class.
     */
    override fun onDisplayNextOrFinishAllQuestion() {

        super.onDisplayNextOrFinishAllQuestion()

    }

    /**
     * 标记当前题目并提交
     */
    private fun markAndRequestFinishQuestion() {

        // Setting tested and clearing isInPickMode makes updateCurrentTestCandidateStatus take the
        // tested branch. isCorrect is recomputed from the final pick. All flags are set before
        // requestFinishQuestion, so whatever that call triggers sees the item already marked.
        currentWordTestItem?.apply {

            tested = true

            isInPickMode = false

            isCorrect = userPickIndex == question.correctIndex

            requestFinishQuestion()
        }
    }

    /**
     * This records a tentative pick without marking the item tested. For example, tapping C sets
     * userPickIndex to 2, and isCorrect becomes true only if question.correctIndex is 2. submitNow
     * is not read.
     */
    private fun pickCurrentWordTestAnswer(index: Int, submitNow: Boolean = false) {

        currentWordTestItem?.let { currentWordTestItem ->

            currentWordTestItem.userPickIndex = index

            currentWordTestItem.isInPickMode = true

            currentWordTestItem.isCorrect = index == currentWordTestItem.question.correctIndex

            updateCurrentTestCandidateStatus(currentWordTestItem)
        }
    }

    /**
     * 更新底部显示
     * - 未选择任何选项之前, 禁止提交
     */
    private fun updateSubmitViewStatus() {
        // The button stays disabled unless a pick exists: a negative userPickIndex or an item not
        // in pick mode keeps it off.
        currentWordTestItem?.let { currentTestItem ->

            layoutBinding?.apply {
                val picked = currentTestItem.isInPickMode
                tvActionViewNext.isEnabled = picked && currentTestItem.userPickIndex >= 0
            }
        }
    }

    /**
     * 更新题目做完后的结果显示
     */
    private fun updateQuestionTestResultStatus(isInReviewMode: Boolean) {

        // There are three banner states. A tested item shows correct or wrong. An untested but
        // timed-out item shows the timeout text. Anything else hides the banner, the status and
        // the detail.
        currentWordTestItem?.let { currentWordTestItem ->

            layoutBinding!!.apply {

                if (currentWordTestItem.tested) {

                    layoutTestResultStatus.visibility = View.VISIBLE

                    tvTestResultStatus.visibility = View.VISIBLE

                    tvTestResultStatus.let {

                        if (currentWordTestItem.isCorrect) {

                            tvTestResultStatusDetail.visibility = View.GONE

                            it.text = "回答正确"

                            it.setTextColor(0xFFFDAF00.toInt())
                            it.helper.setBackgroundColorNormal(0x15FFB614)

                        } else {

                            // The "(no answer selected)" detail needs both the caller's flag and
                            // an empty lastAnswer on the question; in every other wrong case the
                            // detail is hidden.
                            if (isInReviewMode && currentWordTestItem.question.lastAnswer.isNullOrEmpty()) {

                                tvTestResultStatusDetail.visibility = View.VISIBLE
                                tvTestResultStatusDetail.text = "(未选择答案)"
                            } else {

                                tvTestResultStatusDetail.visibility = View.GONE
                            }

                            it.text = "回答错误"

                            it.setTextColor(0xFF5F86F7.toInt())
                            it.helper.setBackgroundColorNormal(0xFFE5ECFF.toInt())
                        }
                    }
                } else {

                    if (currentWordTestItem.isTimeout) {

                        layoutTestResultStatus.visibility = View.VISIBLE

                        tvTestResultStatus.visibility = View.VISIBLE
                        tvTestResultStatusDetail.visibility = View.GONE

                        tvTestResultStatus.let {
                            it.text = "回答超时"

                            it.setTextColor(0xFF5F86F7.toInt())
                            it.helper.setBackgroundColorNormal(0xFFE5ECFF.toInt())
                        }
                    } else {

                        layoutTestResultStatus.visibility = View.GONE

                        tvTestResultStatus.visibility = View.GONE
                        tvTestResultStatusDetail.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 更新选项状态显示
     */
    private fun updateCurrentTestCandidateStatus(wordItem: SentencePickerTestItem) {

        // The rendering priority is tested or timed out first, then a valid pick in pick mode,
        // then pending. For example, an item with tested=false, isInPickMode=true and
        // userPickIndex=1 uses the in-selection rendering.
        layoutBinding!!.apply {

            val userAnswerIndex = wordItem.userPickIndex
            val correctIndex = wordItem.question.correctIndex

            val candidateViews = arrayOf<RTextView>(tvTestAnswerCanA, tvTestAnswerCanB, tvTestAnswerCanC, tvTestAnswerCanD)

            // A timeout alone is enough to reveal the correct answer, even when nothing was
            // picked.
            if (wordItem.tested || wordItem.isTimeout) {

                candidateViews.forEachIndexed { index, view ->
                    BaseWordTestActivity.populateAnAnswerCandidateTested(view, wordItem, index, correctIndex, userAnswerIndex)
                }
            } else {

                if (wordItem.isInPickMode && wordItem.userPickIndex >= 0) {

                    candidateViews.forEachIndexed { index, view ->
                        BaseWordTestActivity.populateAnAnswerCandidateInSection(view, wordItem, index, userAnswerIndex)
                    }
                } else {

                    candidateViews.forEachIndexed { index, view ->
                        BaseWordTestActivity.populateAnAnswerCandidatePendingTest(view, wordItem, index)
                    }
                }
            }
        }
    }
}
