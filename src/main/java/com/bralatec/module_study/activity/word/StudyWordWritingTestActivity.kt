/*
 * Runs a word dictation test: it loads writing-test questions through two view-model notifiers,
 * wraps each question in a WordWritingTestItem kept in allTestedWordItems, and shows one item at a
 * time. The English sentence with its keyword blank is handed to a SpanManager, which makes the
 * single blank editable before submission and shows the user's text read-only afterwards, next to
 * a right or wrong image. Submit reads the blank, calls submitTestAnswerInternal, and its callback
 * sets tested and isCorrect before updateCurrentTestResult redraws the item. Moving to the
 * previous or next item clears the span manager first, so the new item's spans are built from
 * scratch, and every retry path calls loadWordTask again.
 */
package com.bralatec.module_study.activity.word

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ClickUtils
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.bean.study.WordWritingTestEntity
import com.bralatec.lib_base.util.KeyboardUtils
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.utils.EnglishWordHelperKt
import com.bralatec.lib_common.utils.EnglishWordUiHelper
import com.bralatec.lib_common.widget.text.FillBlankHelper
import com.bralatec.lib_common.widget.text.SpanManager
import com.bralatec.lib_common.widget.text.UnderlineReplacementSpan
import com.bralatec.module_study.R
import com.bralatec.module_study.data.WordTestModels
import com.bralatec.module_study.databinding.ActivityWordWritingTestV2Binding
import com.bralatec.module_study.view.WatchScrollView

/**
 * 默写测试界面
 */
class StudyWordWritingTestActivity : BaseWordTestActivity<ActivityWordWritingTestV2Binding,
        WordWritingTestEntity, WordTestModels.WordWritingTestItem>() {

    /**
     * Created in initView over tvSentenceEn and etWordStubInput and null until then; every use
     * goes through ?., so calls made before initView silently do nothing.
     */
    private var spanManager: SpanManager? = null

    override fun layoutId(): Int {
        return R.layout.activity_word_writing_test_v2
    }

    /**
     * Steps run in order: start loading, set up the title bar and scroll view, wire clicks, create
     * the span manager, and bind the phonetic views.
     */
    override fun initView(savedInstanceState: Bundle?) {
        loadWordTask()
        setupTitleBar(binding.widgetTopBar)

        binding.layoutWatchScrollView.isFillViewport = false
        binding.layoutWatchScrollView.targetFillView = binding.viewBlank
        binding.layoutWatchScrollView.callback = object : WatchScrollView.Callback {
            override fun onMeasureFinished(v: WatchScrollView) {
            }

            private fun logViewBlankHeights(activity: StudyWordWritingTestActivity) {
                Log.d(
                    "WatchScrollViewTest",
                    ">>result(delay) viewBlank.measuredHeight=" + activity.binding.viewBlank.measuredHeight
                )
                Log.d(
                    "WatchScrollViewTest",
                    ">>result(delay) viewBlank.height=" + activity.binding.viewBlank.height
                )
            }
        }

        // One listener serves all listed views with 400 ms global debouncing, so a second tap on
        // any of them inside that window is dropped. Branches match on reference identity, and a
        // text view and its container layout share one branch so either target triggers the same
        // action.
        ClickUtils.applyGlobalDebouncing(
            arrayOf(
                binding.layoutActionMarkWord,
                binding.tvActionMarkWord,

                binding.layoutActionViewMeaning,
                binding.tvActionViewMeaning,

                binding.layoutActionViewNext,
                binding.tvActionViewNext,

                binding.tvWordActionPrevious,
                binding.tvWordPreviousHint,
                binding.tvWordPrevious,

                binding.ivWordVoiceUs,
                binding.ivWordVoiceUk,
                binding.tvActionSubmit,

                binding.ivActionPlaySentenceVoice,
                binding.layoutReportError,
            ), 400L,
            View.OnClickListener { v ->
                when {
                    v === binding.tvActionMarkWord || v === binding.layoutActionMarkWord -> {
                        requestMarkWordFavStatus()
                    }

                    v === binding.layoutReportError -> {
                        reportWordQuestionError(15)
                    }

                    v === binding.ivActionPlaySentenceVoice -> {
                        playWordQuestionVoice()
                    }

                    v === binding.tvActionViewMeaning || v === binding.layoutActionViewMeaning -> {
                        navigateWordDetailScreen()
                    }

                    v === binding.tvActionViewNext || v === binding.layoutActionViewNext -> {
                        // Moves forward only when the base reports a next item; otherwise a
                        // centered toast says there is no next question.
                        if (currentWordTestItem != null && hasNextTestItem(currentWordTestItem!!)) {
                            onShowNextClick()
                        } else {
                            ToastUtil.showCenter("没有下一题了")
                        }
                    }

                    v === binding.tvWordActionPrevious || v === binding.tvWordPreviousHint || v === binding.tvWordPrevious -> {
                        // Does nothing when there is no previous item; the previous views are only
                        // made visible by showWordTestItem when one exists.
                        if (currentWordTestItem != null && hasPreviousTestItem(currentWordTestItem!!)) {
                            showPrevious()
                        }
                    }

                    v === binding.ivWordVoiceUs -> {
                        playWordQuestionWord("US")
                    }

                    v === binding.ivWordVoiceUk -> {
                        playWordQuestionWord("UK")
                    }

                    v === binding.tvActionSubmit -> {
                        // If finishActivityIfEmpty reports true, the click stops here and nothing
                        // is submitted.
                        if (finishActivityIfEmpty()) {
                            return@OnClickListener
                        }

                        currentWordTestItem?.let { item ->
                            val input = extractUserInputAnswer()

                            // An empty blank makes extractUserInputAnswer return null; the toast
                            // is shown and the item stays untested.
                            if (input.isNullOrEmpty()) {
                                ToastUtil.showCenter("输入为空")
                                return@OnClickListener
                            }

                            // The input is stored before submitting so the redrawn tested view can
                            // put it back into the blank.
                            item.userInputText = input
                            submitTestAnswerInternal(input, true, true, true) { result ->
                                if (result != null) {
                                    item.tested = true
                                    // A synthetic result has no server verdict. Correctness is
                                    // then a case-insensitive match of the input against the
                                    // submitted item's keywordEn, e.g. "Apple" matches "apple".
                                    if (result.isSynthetic) {
                                        item.isCorrect =
                                            input.contentEquals(item.question.keywordEn, true)
                                    } else {
                                        item.isCorrect = result.isCorrect
                                    }
                                }
                                // Runs even when result is null; tested is then unchanged, so the
                                // item is redrawn in its untested layout.
                                updateCurrentTestResult(item)
                                return@submitTestAnswerInternal true
                            }
                        }
                    }
                }
            })

        // Binds the sentence view and the stub input; it is only used from click handlers and
        // updateCurrentTestResult, which all run after this point.
        spanManager = SpanManager(this, binding.tvSentenceEn, binding.etWordStubInput)
        // Registered here and removed again in onPause once the activity is finishing.
        KeyboardUtils.updateIgnoreViewForHideKeyboard(binding.tvActionSubmit)

        setupWordPhonetic(
            binding.layoutWordVoiceUs,
            binding.layoutWordVoiceUk,
            binding.tvWordPhoneticUs,
            binding.tvWordPhoneticUk,
            binding.ivWordVoiceUs,
            binding.ivWordVoiceUk,
            binding.viewWordPhoneticSpace
        )
    }

    /**
     * Shows the loading page, then returns early while leaving it visible if there is no
     * lifecycleOwner. Existing observers are removed before new ones are added, so repeated calls
     * from the retry handlers do not stack observers that would each handle the same emission. The
     * date argument falls back to -1L when targetWordMarkDate is null.
     */
    private fun loadWordTask() {
        showPageLoading(null)
        if (lifecycleOwner == null) {
            return
        }
        viewModelInternal?.let {
            it.wordWritingQuestionsNotifier.removeObservers(lifecycleOwner!!)
            it.wordWritingQuestionsErrorNotifier.removeObservers(lifecycleOwner!!)

            it.wordWritingQuestionsNotifier.observe(lifecycleOwner!!, Observer { data ->
                allTestQuestions = data
                // An empty list shows the empty page; otherwise the content is shown and the base
                // picks which item to display.
                if (data.size == 0) {
                    showWordsQuestionEmpty()
                } else {
                    showPageContent()
                    showProperWordTestItem()
                }
            })
            it.wordWritingQuestionsErrorNotifier.observe(lifecycleOwner!!, Observer { error ->
                handleWordsQuestionsError(error)
            })
            it.getDailyWordWritingTestQuestions(
                targetWordIds,
                targetWordMarkDate ?: -1L
            )
        }
    }

    /**
     * Reuses the item whose question equals the question at index, so typed text and tested state
     * survive going back and forth; otherwise it creates an item and appends it. With questions
     * [A, B, C], the first call for index 1 appends a new item for B, and a later call for index 1
     * finds and reuses that same item. A null question list or an index out of range throws, and
     * the method returns true in every other case.
     */
    override fun showProperWordTestItemAtIndex(index: Int, isPrevious: Boolean): Boolean {
        val questions = allTestQuestions!!
        val question = questions.get(index)

        val testItem = allTestedWordItems.find {
            it.question == question
        }
        if (testItem == null) {
            currentWordTestItemInternal = createTestItemFromQuestion(
                    index,
                    question
                )
            allTestedWordItems.add(currentWordTestItemInternal!!)
        } else {
            currentWordTestItemInternal = testItem
        }
        showWordTestItem(currentWordTestItemInternal!!)

        return true
    }

    /**
     * Fills the word, meaning and phonetics (phonetics only when word is non-null), then the
     * sentence and blank, the progress, the previous controls and the like icon. INVISIBLE keeps
     * the hidden previous views' layout space.
     */
    private fun showWordTestItem(testItem: WordTestModels.WordWritingTestItem) {
        val question = testItem.question
        val word = testItem.question.word

        binding.tvTestWord.text = question.keywordEn
        binding.tvWordMeaning.text = EnglishWordHelperKt.getEnglishWordMeaning(word, true)

        if (word != null) {
            populateWordPhonetic(word)
        }

        updateCurrentTestResult(testItem)
        updateTestProgress(testItem)

        if (hasPreviousTestItem(testItem)) {
            binding.tvWordActionPrevious.visibility = View.VISIBLE
            binding.tvWordPreviousHint.visibility = View.VISIBLE
        } else {
            binding.tvWordActionPrevious.visibility = View.INVISIBLE
            binding.tvWordPreviousHint.visibility = View.INVISIBLE
        }

        if (testItem.question.word != null) {
            EnglishWordUiHelper.updateWordLikeStatus(
                testItem.question.word!!,
                binding.tvActionMarkWord
            )
        }
    }

    /**
     * Hands the top bar and progress view to the base along with the item, so progress reflects
     * that item.
     */
    private fun updateTestProgress(question: WordTestModels.WordWritingTestItem) {
        val topBar = binding.widgetTopBar
        updateWordTestProgressAppearance(topBar, binding.studyViewProgress, question)
    }

    override fun onCreateTestItemFromQuestion(
        index: Int,
        question: WordWritingTestEntity
    ): WordTestModels.WordWritingTestItem {
        // The stored index is what showPrevious subtracts one from to find the previous question.
        return WordTestModels.WordWritingTestItem(index, question)
    }

    /**
     * The Chinese sentence is redrawn with its keywords marked on every call. Both branches then
     * rebuild the spans from sentenceEn and keywordEn. Text restore and input positioning only
     * happen when there is exactly one span; with zero or several spans the blank is left as
     * composed.
     */
    private fun updateCurrentTestResult(testItem: WordTestModels.WordWritingTestItem) {
        val word = testItem.question.word
        val questionCn = testItem.question.sentenceCn

        binding.tvSentenceCn.text = WordTestModels.makeMarkedSpannedSentenceCn(
            this, questionCn, testItem.question.keywordsCn
        )

        // Tested: the report and bottom bar show, submit hides, the answer section shows, and the
        // result image follows isCorrect.
        if (testItem.tested) {
            binding.layoutReportError.visibility = View.VISIBLE
            binding.layoutBottomActionBar.visibility = View.VISIBLE

            binding.tvActionSubmit.visibility = View.GONE
            binding.layoutWordAnswerSection.visibility = View.VISIBLE

            if (testItem.isCorrect) {
                binding.ivWordTestResultImage.setImageResource(R.mipmap.ic_realname_verify_success)
            } else {
                binding.ivWordTestResultImage.setImageResource(R.mipmap.ic_realname_verify_failure)
            }

            val composedText = FillBlankHelper.composeEnglishInputText(
                testItem.question.sentenceEn,
                testItem.question.keywordEn
            )

            // The span click listener does nothing here, so tapping a graded blank has no effect.
            spanManager?.initialize(
                composedText,

                object : UnderlineReplacementSpan.OnClickListener {
                    override fun onSpanClick(
                        v: TextView,
                        id: Int,
                        span: UnderlineReplacementSpan?
                    ) {

                    }
                })

            // put spans
            spanManager?.spans?.let {
                // Writes the submitted text into the blank, redraws it, then locks editing and
                // hides the input view.
                if (it.size == 1) {
                    val span = it[0]
                    span.updateSpanText(testItem.userInputText)

                    spanManager?.refreshText()
                }
            }

            spanManager?.makeEditable(false)
            spanManager?.updateEditViewVisibility(View.GONE)
        } else {
            // Untested: the report and bottom bar become invisible and submit is shown.
            binding.layoutReportError.visibility = View.INVISIBLE
            binding.layoutBottomActionBar.visibility = View.INVISIBLE
            binding.tvActionSubmit.visibility = View.VISIBLE
            binding.layoutWordAnswerSection.visibility = View.INVISIBLE

            val composedText = FillBlankHelper.composeEnglishInputText(
                testItem.question.sentenceEn,
                testItem.question.keywordEn
            )

            spanManager?.initialize(
                composedText,

                object : UnderlineReplacementSpan.OnClickListener {
                    override fun onSpanClick(v: TextView, id: Int, span: UnderlineReplacementSpan?) {
                        // A tap on the already active span is ignored. Otherwise the current state
                        // is saved, the tapped span's text moves into the input view, the span's
                        // own text is cleared so it is not drawn twice, and the input view is
                        // placed over the span's rect before the span is activated.
                        if (spanManager?.activatedSpan == span) {
                            return
                        }
                        spanManager?.saveState(null)
                        spanManager?.restoreTextFromSpan(span!!, true)

                        span?.clearSpanText()
                        spanManager?.getSpanLocationRect(span)?.let {
                            spanManager?.updateFakeEditTextPosition(it)
                            spanManager?.activateSpan(id)
                        }
                    }
                })

            // put spans
            spanManager?.spans?.let {
                // Saved text, for example from showPrevious, is copied into the span, moved into
                // the input view, and then cleared from the span, so it appears only once, inside
                // the editable field.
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
                if (it.size == 1) {
                    spanManager?.updateEditViewVisibility(View.VISIBLE)
                    val span = it[0]
                    // 等布局完成后再定位输入框
                    Handler(Looper.getMainLooper()).post(Runnable {
                        val rect = spanManager?.getSpanLocationRect(span)
                        if (rect != null) {
                            spanManager?.updateFakeEditTextPosition(rect)
                            spanManager?.activateSpan(span.spanId)
                        }
                    })
                }
            }
        }

    }

    /**
     * Returns only the first answer, since each question has one blank; it returns null when the
     * span manager is missing or no answers are found.
     */
    private fun extractUserInputAnswer(): String? {
        val answers = spanManager?.extractedAnswers(false)
        if (answers != null && !answers.isEmpty()) {
            return answers[0]
        }
        return null
    }

    /**
     * After the base handles the change, the like icon is refreshed for the current word, and only
     * if that word is non-null.
     */
    override fun onCurrentWordInFavStatusChanged(isInFavStatus: Boolean) {
        super.onCurrentWordInFavStatusChanged(isInFavStatus)
        val word = currentWordTestItem?.question?.word
        if (word != null) {
            EnglishWordUiHelper.updateWordLikeStatus(
                currentWordTestItem!!.question.word!!,
                binding.tvActionMarkWord
            )
        }
    }

    /**
     * Returns "" instead of null for an empty blank. As a side effect, a non-empty answer is
     * stored on the current item, while an empty one leaves any earlier stored text unchanged.
     */
    override fun getUserCurrentTestQuestionAnswer(): String {
        val answer = extractUserInputAnswer()
        if (answer.isNullOrEmpty()) {
            return ""
        }
        currentWordTestItem?.userInputText = answer
        return answer
    }

    /**
     * Supplied to the base as the root view for the loading, empty and error UI.
     */
    override fun getLoadingUiRoot(): View {
        return binding.layoutContentContainer
    }

    /**
     * Each of the three retry paths runs the base handling first and then reloads the questions.
     */
    override fun onPageEmptyRetryClick() {
        super.onPageEmptyRetryClick()
        loadWordTask()
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        loadWordTask()
    }

    override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        super.onPageErrorOrEmptyRootViewClick(isErrorPage)
        loadWordTask()
    }

    /**
     * An untested item keeps its in-progress text so coming back refills the blank, while a tested
     * item keeps its submitted text. Spans are cleared before the previous item is drawn, and
     * question audio is stopped afterwards. For example, typing "appl" on index 2 and going back
     * stores "appl" on that item.
     */
    override fun showPrevious() {
        currentWordTestItem?.let {
            if (!it.tested) {
                it.userInputText = extractUserInputAnswer()
            }
            spanManager?.clear()
            showProperWordTestItemAtIndex(it.index - 1, true)
            stopPlayWordQuestionVoice()
        }
    }

    override fun showNext() {
        // Clears the spans before handing off to the base, so the next item's blank is built
        // fresh.
        spanManager?.clear()
        super.showNext()
    }

    override fun onPause() {
        super.onPause()
        // Only removes the ignore view registered in initView when the activity is actually
        // finishing, not on every pause.
        if (this.isFinishing) {
            KeyboardUtils.clearIgnoreViewForHideKeyboard(binding.tvActionSubmit)
        }
    }

    companion object {
        const val AUTO_SHOW_IME = true

        @JvmStatic
        fun getLaunchIntent(
            context: Context
        ): Intent {
            // The extras bundle is left empty, and null is passed as the second argument.
            val extra = Bundle()
            return AbsBaseActivity.getActivityIntent(
                context,
                null,
                extra,
                StudyWordWritingTestActivity::class.java
            )
        }
    }
}
