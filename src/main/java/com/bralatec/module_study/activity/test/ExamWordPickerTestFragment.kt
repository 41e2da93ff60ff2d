/*
 * Runs one four-choice word question inside the English level test: it shows an English sentence
 * built by WordTestModels from the sentence and keyword, shows the Chinese translation, lets the
 * learner pick one of four candidates, and submits through the base fragment. A pick updates the
 * current item's userPickIndex and isInPickMode. The next button marks the item tested and scores
 * it locally, and the base class's submit callbacks then refresh the candidate and result views
 * from that same item. In review mode no click handlers are installed, so the shown state cannot
 * be changed.
 */
package com.bralatec.module_study.activity.test

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ClickUtils
import com.bralatec.lib_base.bean.study.WordPickerTestEntity
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.word.BaseWordTestActivity
import com.bralatec.module_study.data.WordTestModels
import com.bralatec.module_study.databinding.FragmentExamWordPickerTestBinding

/**
 * The generic arguments tie the base class to WordPickerTestEntity questions wrapped as
 * WordPickerTestItem, whose pick, tested, timeout and correctness flags this class reads and
 * writes through currentWordTestItem.
 */
class ExamWordPickerTestFragment : BaseEnglishLevelTestFragment<WordPickerTestEntity, WordTestModels.WordPickerTestItem>() {

    /**
     * Set in onViewCreated and read by every UI helper; the two status updaters dereference it
     * with !!, so they must only run after the view is bound.
     */
    private var layoutBinding: FragmentExamWordPickerTestBinding? = null

    override fun getViewLayout(): Int {
        return R.layout.fragment_exam_word_picker_test
    }

    override fun onCreateTestItemFromQuestion(
        index: Int,
        question: WordPickerTestEntity
    ): WordTestModels.WordPickerTestItem {
        return WordTestModels.WordPickerTestItem(index, question)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is stored before super.onViewCreated runs at the end of this method, so any
        // population the base class starts from that call already finds it.
        val binding = FragmentExamWordPickerTestBinding.bind(view).also { this.layoutBinding = it }
        val views = listOf(binding.tvActionViewNext,
            binding.tvTestAnswerCanA,
            binding.tvTestAnswerCanB,
            binding.tvTestAnswerCanC,
            binding.tvTestAnswerCanD,
            binding.layoutReportError
        )

        (binding.tvSentenceEn.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0
        // The error-report row stays hidden, so its empty click branch below gets no taps.
        binding.layoutReportError.visibility = View.GONE

        if (!isReviewMode()) {
            binding.tvActionViewNext.visibility = View.VISIBLE
            // Clicks on the next button, the four candidates and the report row share one 400 ms
            // debounce window, so a rapid double tap cannot both pick and submit.
            ClickUtils.applyGlobalDebouncing(views.toTypedArray(), 400) {
                when (it) {
                    binding.layoutReportError -> {
                        // Error reports trigger no action here
                    }
                    binding.tvActionViewNext -> {
                        markAndRequestFinishQuestion()
                    }
                    // Candidates A to D map to pick indices 0 to 3, matching the view order in
                    // updateCurrentTestCandidateStatus; after each pick the next button is
                    // re-evaluated so it turns on once a choice exists.
                    binding.tvTestAnswerCanA -> {
                        pickCurrentWordTestAnswer(0)
                        updateSubmitViewStatus()
                    }
                    binding.tvTestAnswerCanB -> {
                        pickCurrentWordTestAnswer(1)
                        updateSubmitViewStatus()
                    }
                    binding.tvTestAnswerCanC -> {
                        pickCurrentWordTestAnswer(2)
                        updateSubmitViewStatus()
                    }
                    binding.tvTestAnswerCanD -> {
                        pickCurrentWordTestAnswer(3)
                        updateSubmitViewStatus()
                    }
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout while review mode
            // offers no next action.
            binding.tvActionViewNext.visibility = View.INVISIBLE
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun populateUi(view: View, question: WordTestModels.WordPickerTestItem) {
        super.populateUi(view, question)

        val en = question.question
        // A null English sentence or keyword falls back to an empty string before the keyword
        // sentence is built.
        val sentence = WordTestModels.replaceEnglishKeywordSentence(requireContext(), en.sentenceEn ?: "", en.keywordEn ?: "")
        layoutBinding?.run {
            // The button reads "next question", or "submit test" on the last question.
            tvActionViewNext.text = if (!isLastTestQuestion()) "下一题" else "提交测试"
            tvSentenceEn.text = sentence
            tvSentenceCn.text = WordTestModels.makeMarkedSpannedSentenceCn(requireContext(), en.sentenceCn, question.question.keywordsCn)
            updateCurrentTestCandidateStatus(question)
            // Passing true here lets a wrong, already tested item whose lastAnswer is empty show
            // the no-answer note; the submit callbacks pass false, which hides that note.
            updateQuestionTestResultStatus(true)
            updateSubmitViewStatus()
        }
    }

    override fun onQuestionTimeout(): Long {
        return super.onQuestionTimeout()
    }

    override fun onDisplayNextOrFinishAllQuestion() {
        super.onDisplayNextOrFinishAllQuestion()
    }

    override fun onSubmitFinishedAndDisplayQuestionTestResult(): Long {
        currentWordTestItem?.run {
            val answer = getSubmittedTestAnswer(extractQuestionId())
            // A recorded, non-synthetic answer overrides the isCorrect computed locally in
            // markAndRequestFinishQuestion; with no answer or a synthetic one, the local verdict
            // stays.
            if (answer != null && !answer.isSynthetic) {
                this.isCorrect = answer.isCorrect
            }

            updateCurrentTestCandidateStatus(this)
            updateQuestionTestResultStatus(false)
            // Disabling the button once the result is shown stops a second submission of the same
            // question.
            layoutBinding?.tvActionViewNext?.isEnabled = false
        }

        return super.onSubmitFinishedAndDisplayQuestionTestResult()
    }

    override fun onSubmitFinishedAndError() {
        super.onSubmitFinishedAndError()

        currentWordTestItem?.run {
            updateCurrentTestCandidateStatus(this)
            updateQuestionTestResultStatus(false)
            // On error the button is re-enabled so the learner can submit again; tested is still
            // true from markAndRequestFinishQuestion, so the result banner keeps showing the local
            // verdict.
            layoutBinding?.tvActionViewNext?.isEnabled = true
        }
    }

    private fun updateSubmitViewStatus() {
        currentWordTestItem?.run {
            // Enabled only while picking with a choice made; a negative userPickIndex counts as no
            // pick, and leaving pick mode on submit turns the button off.
            layoutBinding?.tvActionViewNext?.isEnabled = isInPickMode && userPickIndex >= 0
        }
    }

    private fun markAndRequestFinishQuestion() {
        currentWordTestItem?.run {
            // The flags are set before requestFinishQuestion so the submit callbacks see the final
            // state; correctness is a plain index comparison, e.g. pick 2 against correctIndex 2
            // gives true.
            tested = true
            isInPickMode = false
            isCorrect = userPickIndex == question.correctIndex

            requestFinishQuestion()
        }
    }

    private fun updateQuestionTestResultStatus(isInReviewMode: Boolean) {
        currentWordTestItem?.run item@{
            layoutBinding!!.run {
                // There are three exclusive states: tested shows right or wrong, otherwise a
                // timeout shows the timeout banner, otherwise the whole result area is hidden;
                // tested wins when both flags are set.
                if (this@item.tested) {
                    layoutTestResultStatus.visibility = View.VISIBLE
                    tvTestResultStatus.visibility = View.VISIBLE

                    tvTestResultStatus.run {
                        if (this@item.isCorrect) {
                            tvTestResultStatusDetail.visibility = View.GONE
                            text = "回答正确"
                            setTextColor(0xfffdaf00.toInt())
                            helper.setBackgroundColorNormal(0x15ffb614)
                        } else {
                            // The note appears only when the caller passes true, which happens in
                            // populateUi, and only for a wrong answer with an empty lastAnswer.
                            if (isInReviewMode && TextUtils.isEmpty(this@item.question.lastAnswer)) {
                                tvTestResultStatusDetail.visibility = View.VISIBLE
                                tvTestResultStatusDetail.text = "(未选择答案)"
                            } else {
                                tvTestResultStatusDetail.visibility = View.GONE
                            }

                            text = "回答错误"
                            setTextColor(0xff5f86f7.toInt())
                            helper.setBackgroundColorNormal(0xffe5ecff.toInt())
                        }
                    }
                } else if (this@item.isTimeout) {
                    layoutTestResultStatus.visibility = View.VISIBLE
                    tvTestResultStatus.visibility = View.VISIBLE
                    tvTestResultStatusDetail.visibility = View.GONE
                    tvTestResultStatus.run {
                        text = "回答超时"
                        setTextColor(0xff5f86f7.toInt())
                        helper.setBackgroundColorNormal(0xffe5ecff.toInt())
                    }
                } else {
                    layoutTestResultStatus.visibility = View.GONE
                    tvTestResultStatus.visibility = View.GONE
                    tvTestResultStatusDetail.visibility = View.GONE
                }
            }
        }
    }

    private fun pickCurrentWordTestAnswer(pick: Int) {
        currentWordTestItem?.run {
            // A new pick replaces the old one, so the learner can change the choice until
            // submitting.
            userPickIndex = pick
            isInPickMode = true
            updateCurrentTestCandidateStatus(this@run)
        }
    }

    private fun updateCurrentTestCandidateStatus(wordItem: WordTestModels.WordPickerTestItem) {
        val userPickIndex = wordItem.userPickIndex
        val answerTextViews = listOf(
            layoutBinding!!.tvTestAnswerCanA,
            layoutBinding!!.tvTestAnswerCanB,
            layoutBinding!!.tvTestAnswerCanC,
            layoutBinding!!.tvTestAnswerCanD,
        )
        val correctAnswerIndex = wordItem.question.correctIndex

        // A timed-out item renders like a tested one, showing the correct answer alongside
        // whatever was picked.
        val tested = wordItem.tested || wordItem.isTimeout

        if (!tested) {
            // Selection styling needs both pick mode and a real pick; otherwise all four
            // candidates render as pending.
            if (wordItem.isInPickMode && wordItem.userPickIndex >= 0) {
                for (i in answerTextViews.indices) {
                    BaseWordTestActivity.populateAnAnswerCandidateInSection(answerTextViews[i], wordItem, i, userPickIndex)
                }
            } else {
                for (i in answerTextViews.indices) {
                    BaseWordTestActivity.populateAnAnswerCandidatePendingTest(answerTextViews[i], wordItem, i)
                }
            }
        } else {
            for (i in answerTextViews.indices) {
                BaseWordTestActivity.populateAnAnswerCandidateTested(answerTextViews[i], wordItem, i, correctAnswerIndex, userPickIndex)
            }
        }
    }
}
