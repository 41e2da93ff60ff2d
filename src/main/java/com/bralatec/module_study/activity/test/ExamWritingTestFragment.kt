/*
 * Runs one word-writing question of an English level test. The English sentence is built by
 * FillBlankHelper from sentenceEn and keywordEn and shown through SpanManager, whose single span
 * acts as the blank the learner types into. populateUi fills the keyword, meaning and phonetics
 * for each item, then calls updateCurrentTestResult. That method shows an editable blank for
 * untested items, or a read-only filled blank with a right or wrong banner for tested ones.
 * Submitting runs markAndRequestFinishQuestion, which grades locally and hands off to the base
 * class; the submit-result and error callbacks then regrade, redraw and toggle the submit button.
 */
package com.bralatec.module_study.activity.test

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.bralatec.lib_base.bean.study.WordWritingTestEntity
import com.bralatec.lib_base.util.KeyboardUtils
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.utils.EnglishWordHelperKt
import com.bralatec.lib_common.widget.text.FillBlankHelper
import com.bralatec.lib_common.widget.text.SpanManager
import com.bralatec.lib_common.widget.text.UnderlineReplacementSpan
import com.bralatec.module_study.R
import com.bralatec.module_study.data.WordTestModels
import com.bralatec.module_study.databinding.FragmentExamWordWritingTestBinding

/**
 * Binds the base test flow to WordWritingTestEntity questions, each wrapped with its index as a
 * WordWritingTestItem.
 */
class ExamWritingTestFragment : BaseEnglishLevelTestFragment<WordWritingTestEntity, WordTestModels.WordWritingTestItem>() {

    override fun getViewLayout(): Int {
        return R.layout.fragment_exam_word_writing_test
    }

    /**
     * Set in onViewCreated and read with !! in onResume, onPause and updateCurrentTestResult, so
     * none of those may run before the view is bound.
     */
    private var layoutBinding: FragmentExamWordWritingTestBinding? = null

    /**
     * Owns the sentence spans and the floating input over tvSentenceEn; every use goes through ?.,
     * so a null manager silently skips all blank handling.
     */
    private var spanManager: SpanManager? = null

    override fun onCreateTestItemFromQuestion(
        index: Int,
        question: WordWritingTestEntity
    ): WordTestModels.WordWritingTestItem {
        return WordTestModels.WordWritingTestItem(
            index,
            question
        )
    }

    override fun onQuestionTimeout(): Long {
        return super.onQuestionTimeout()
    }

    /**
     * Lets onResume open the keyboard only on the first resume; later resumes leave it alone.
     */
    private var isFirstResume = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutBinding = FragmentExamWordWritingTestBinding.bind(view)
        this.layoutBinding = layoutBinding

        layoutBinding.let {
            val listenerViews = arrayOf<View>(
                it.layoutActionMarkWord,
                it.tvActionMarkWord,
                it.layoutActionViewMeaning,
                it.tvActionViewMeaning,
                it.layoutActionViewNext,
                it.ivActionViewNext,

                it.ivWordVoiceUs,
                it.ivWordVoiceUk,

                it.tvActionSubmit,
                it.ivActionPlaySentenceVoice,
                it.layoutReportError
            )

            it.ivActionPlaySentenceVoice.visibility = View.GONE
            (it.tvSentenceEn.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0
            (it.tvSentenceCn.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0
            it.layoutReportError.visibility = View.GONE
            it.layoutWordPhoneticContainer.visibility = View.GONE

            if (!isReviewMode()) {
                it.tvActionSubmit.visibility = View.VISIBLE

                // Debounces clicks on all listed views at 400 ms, so a double tap on submit runs
                // markAndRequestFinishQuestion once.
                ClickUtils.applyGlobalDebouncing(listenerViews, 400L) { v ->
                    // Only the submit button has an action here
                    when (v) {
                        it.tvActionMarkWord -> {
                        }

                        it.layoutActionMarkWord -> {
                        }

                        it.layoutReportError -> {
                        }

                        it.ivActionPlaySentenceVoice -> {
                        }

                        it.tvActionViewMeaning, it.layoutActionViewMeaning -> {
                        }

                        it.ivWordVoiceUs, it.ivWordVoiceUk -> {
                        }

                        it.tvActionSubmit -> {
                            markAndRequestFinishQuestion()
                        }
                    }
                }
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so review screens keep the
                // same layout.
                it.tvActionSubmit.visibility = View.INVISIBLE
            }

            // Must exist before updateCurrentTestResult, which rebuilds the blank through it for
            // every populated item.
            spanManager = SpanManager(this, it.tvSentenceEn, it.etWordStubInput)

            setupWordPhonetic(
                it.layoutWordVoiceUs,
                it.layoutWordVoiceUk,

                it.tvWordPhoneticUs,
                it.tvWordPhoneticUk,

                it.ivWordVoiceUs,
                it.ivWordVoiceUk,

                it.viewWordPhoneticSpace
            )
        }

        // Called only after layoutBinding and spanManager are set, so base-class work started from
        // here can reach code that dereferences layoutBinding with !!.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        layoutBinding!!.let {
            // Registers submit with KeyboardUtils while resumed; onPause clears it again, so the
            // two calls must stay paired.
            KeyboardUtils.updateIgnoreViewForHideKeyboard(it.tvActionSubmit)

            // The keyboard opens automatically at most once, and never in review mode.
            if (isFirstResume && !isReviewMode()) {
                showIMEIfNecessary()
            }
            isFirstResume = false
        }
    }

    override fun onPause() {
        super.onPause()

        layoutBinding!!.let {
            KeyboardUtils.clearIgnoreViewForHideKeyboard(it.tvActionSubmit)
        }
    }

    override fun populateUi(view: View, testItem: WordTestModels.WordWritingTestItem) {
        super.populateUi(view, testItem)

        layoutBinding?.let {
            // One label is used while more questions remain and the other on the last question.
            it.tvActionSubmit.text = "下一题".takeIf { isLastTestQuestion() == false } ?: "提交测试"

            val question = testItem.question
            val word = testItem.question.word

            it.tvTestWord.text = question.keywordEn

            var meaningText =
                EnglishWordHelperKt.getEnglishWordMeaning(word, true)

            it.tvWordMeaning.text = meaningText
            // TextUtils.isEmpty is true for both null and an empty string, so either kind of
            // missing meaning falls back to answerExplain.
            if (TextUtils.isEmpty(meaningText)) {
                it.tvWordMeaning.text = question.answerExplain
            }

            // A null word skips the phonetic fill.
            if (word != null) {
                populateWordPhonetic(word)
            }

            updateCurrentTestResult(testItem)
        }
    }

    override fun onDisplayNextOrFinishAllQuestion() {
        super.onDisplayNextOrFinishAllQuestion()
    }

    /**
     * Runs after the base class finishes a submit: regrades the current item, redraws it and
     * disables submit so a graded question can't be sent again.
     */
    override fun onSubmitFinishedAndDisplayQuestionTestResult(): Long {
        currentWordTestItem?.let {
            val userInputText = it.userInputText
            val submittedTestAnswer = getSubmittedTestAnswer(it.extractQuestionId())
            // With no submitted answer, isCorrect keeps the local grade set in
            // markAndRequestFinishQuestion.
            if (submittedTestAnswer != null) {
                // A synthetic answer is regraded locally with a case-insensitive compare, e.g.
                // "Apple" against keywordEn "apple" is correct; otherwise the stored answer's
                // isCorrect wins.
                if(submittedTestAnswer.isSynthetic) {
                    it.isCorrect = userInputText.contentEquals(it.question.keywordEn, true)
                }else {
                    it.isCorrect = submittedTestAnswer.isCorrect
                }
            }

            updateCurrentTestResult(it)

            layoutBinding?.let { layoutBinding ->
                layoutBinding.tvActionSubmit.isEnabled = false
            }
        }

        return super.onSubmitFinishedAndDisplayQuestionTestResult()
    }

    /**
     * Redraws the item and re-enables submit so the learner can try again after a failed submit.
     */
    override fun onSubmitFinishedAndError() {
        currentWordTestItem?.let {
            updateCurrentTestResult(it)

            layoutBinding?.let {
                it.tvActionSubmit.isEnabled = true
            }
        }

        super.onSubmitFinishedAndError()
    }

    private fun extractUserInputAnswer(): String? {
        // Takes the first extracted answer; returns null when there is no manager or no answers,
        // which markAndRequestFinishQuestion treats like empty input.
        return spanManager?.extractedAnswers(false)?.takeIf { it.isNotEmpty() }?.get(0)
    }

    /**
     * Rebuilds both sentences for testItem on every call, so repeated calls for one item give the
     * same display; needs layoutBinding set and the fragment attached, since requireContext throws
     * otherwise.
     */
    private fun updateCurrentTestResult(
        testItem: WordTestModels.WordWritingTestItem,
    ) {
        var layoutBinding = layoutBinding!!
        var word = testItem.question.word

        layoutBinding.tvSentenceCn.text = WordTestModels.makeMarkedSpannedSentenceCn(
            requireContext(),
            testItem.question.sentenceCn,
            testItem.question.keywordsCn
        )

        // Tested items show the learner's answer in a read-only blank plus a result banner;
        // untested items get an editable blank.
        if (testItem.tested) {
            layoutBinding.layoutWordAnswerSection.visibility = View.VISIBLE

            if (testItem.isCorrect) {
                layoutBinding.tvWordTestResult.text = "回答正确"
                layoutBinding.ivWordTestResultImage.setImageResource(R.mipmap.ic_realname_verify_success)
            } else {
                layoutBinding.tvWordTestResult.text = "回答错误"
                layoutBinding.ivWordTestResultImage.setImageResource(R.mipmap.ic_realname_verify_failure)
            }

            // The sentence is rebuilt on each call, and spans are read again after initialize
            // rather than kept from an earlier item.
            var sentence =
                FillBlankHelper.composeEnglishInputText(testItem.question.sentenceEn, testItem.question.keywordEn)

            // The click listener is empty here, so tapping an answered blank does nothing.
            spanManager?.initialize(
                sentence,
                object : UnderlineReplacementSpan.OnClickListener {
                    override fun onSpanClick(
                        textView: TextView,
                        type: Int,
                        span: UnderlineReplacementSpan?,
                    ) {
                    }
                })

            spanManager?.spans?.let {
                // Only a sentence with exactly one blank gets the stored answer; with zero or
                // several spans the blank stays as composed.
                if (it.size == 1) {
                    val span = it[0]
                    span.updateSpanText(testItem.userInputText)

                    spanManager?.refreshText()
                }
            }

            // Locks editing and hides the floating input so the answer can't change after grading.
            spanManager?.makeEditable(false)
            spanManager?.updateEditViewVisibility(View.GONE)
        } else {
            // INVISIBLE keeps the answer section's space, so the layout doesn't jump when the
            // result appears.
            layoutBinding.layoutWordAnswerSection.visibility = View.INVISIBLE

            var sentence =
                FillBlankHelper.composeEnglishInputText(testItem.question.sentenceEn, testItem.question.keywordEn)

            spanManager?.initialize(
                sentence,
                object : UnderlineReplacementSpan.OnClickListener {
                    override fun onSpanClick(
                        textView: TextView,
                        type: Int,
                        span: UnderlineReplacementSpan?,
                    ) {
                        // Tapping the already active blank is ignored, so the current input isn't
                        // reset.
                        if (spanManager?.activatedSpan == span) return

                        // Saves the current edit, moves this span's text into the input, then
                        // empties the span so the text shows once; the input is moved and
                        // activated only if the span's rect is known.
                        spanManager?.saveState(null)
                        spanManager?.restoreTextFromSpan(span!!, true)
                        span?.clearSpanText()

                        var rect = spanManager?.getSpanLocationRect(span)

                        if (rect != null) {
                            spanManager?.updateFakeEditTextPosition(rect)
                            spanManager?.activateSpan(type)
                        }
                    }
                })


            // Loads userInputText through the span into the editor, the same sequence a tap uses,
            // so the text isn't drawn both in the span and the input.
            spanManager?.spans?.let {
                if (it.size == 1) {
                    val span = it[0]

                    span.updateSpanText(testItem.userInputText)
                    spanManager?.restoreTextFromSpan(span, true)
                    span.clearSpanText()
                    spanManager?.refreshText()
                }
            }

            spanManager?.makeEditable(true)
            spanManager?.spans?.let {
                // With anything but one blank, the input stays hidden and no span is activated.
                if (it.size != 1) return@let

                spanManager?.updateEditViewVisibility(View.VISIBLE)

                val span = it[0]

                // Move the input over the blank once the text has been laid out
                Handler(Looper.getMainLooper()).post {
                    // A null rect leaves the input where it was and activates nothing.
                    val rect = spanManager?.getSpanLocationRect(span)

                    if (rect != null) {
                        spanManager?.updateFakeEditTextPosition(rect, false)
                        spanManager?.activateSpan(span.spanId)
                    }
                }
            }
        }
    }

    /**
     * Posted to the view so focus and keyboard are requested after it is laid out; nothing happens
     * if the view is already gone.
     */
    private fun showIMEIfNecessary() {
        view?.post {
            spanManager?.let {
                it.focusAndShowIme()
            }
        }
    }

    /**
     * Grades locally and asks the base class to finish; empty input only shows a toast and leaves
     * the item untested.
     */
    private fun markAndRequestFinishQuestion() {
        currentWordTestItem?.let { item ->
            var userInputText = extractUserInputAnswer()

            if (userInputText.isNullOrEmpty()) {
                ToastUtil.showCenter("输入为空")
            } else {
                // Item state is written before requestFinishQuestion, since the result callback
                // reads userInputText and may regrade from it.
                item.tested = true

                val keywordEn = currentWordTestItem?.question?.keywordEn
                // Case-insensitive: "Apple" matches keyword "apple", and a null keywordEn never
                // matches non-empty input.
                item.isCorrect = userInputText.contentEquals(keywordEn, true)
                item.userInputText = userInputText

                requestFinishQuestion()
            }
        }
    }
}
