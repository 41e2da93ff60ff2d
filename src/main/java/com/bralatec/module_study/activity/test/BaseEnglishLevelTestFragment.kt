/*
 * Base class for the pages of an English level test or exam, each hosted by an activity that
 * implements EnglishLevelTestContainer. A factory picks the concrete subclass from a numeric
 * question type and stores the page index in the arguments. onCreate reads that index, gets the
 * question from the host, and either reuses the host's cached test item or builds one through the
 * subclass and registers it with the host. onCreateView inflates the subclass layout, and
 * onViewCreated passes the item to populateUi, so onCreate must run first. The other helpers
 * forward timer, navigation, review and answer queries to the host, and play word audio.
 */
package com.bralatec.module_study.activity.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bralatec.lib_base.bean.study.BaseEnglishTestEntity
import com.bralatec.lib_base.bean.study.WordInterface
import com.bralatec.lib_base.bean.study.WordTestResultEntity
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper
import com.bralatec.module_study.activity.word.WordPhoneticLayoutHelper
import com.bralatec.module_study.data.EnglishLevelQuestionWrapper
import com.bralatec.module_study.data.EnglishLevelTestChild
import com.bralatec.module_study.data.EnglishLevelTestContainer
import com.bralatec.module_study.data.WordTestModels

abstract class BaseEnglishLevelTestFragment<Q : BaseEnglishTestEntity, T : WordTestModels.BaseWordTestItem> :
    Fragment(), EnglishLevelTestChild {

    companion object {
        private const val KEY_INDEX = "_key_index_"

        /**
         * Maps types 11, 12 and 14 to concrete pages; any other type leaves fragment null, and the
         * non-null assertion below then throws a NullPointerException.
         */
        fun newInstance(index: Int, questionType: Int) : BaseEnglishLevelTestFragment<*, *> {
            var fragment: BaseEnglishLevelTestFragment<*, *>? = null

            when (questionType) {
                11 -> {
                    fragment = WordMeaningPickerTestFragment()
                }
                12 -> {
                    fragment = WordReadingTestFragment()
                }
                14 -> {
                    fragment = OralTranslationTestFragment()
                }
            }

            val bundle = Bundle()
            bundle.putInt(KEY_INDEX, index)
            fragment!!.arguments = bundle

            return fragment
        }

        /**
         * Exam counterpart of newInstance for types 111, 112 and 114; any other type fails in the
         * same way.
         */
        fun newInstanceForExam(index: Int, questionType: Int) : BaseEnglishLevelTestFragment<*, *> {
            var fragment: BaseEnglishLevelTestFragment<*, *>? = null

            when (questionType) {
                111 -> {
                    fragment = ExamWordPickerTestFragment()
                }
                112 -> {
                    fragment = ExamSentencePickerTestFragment()
                }
                114 -> {
                    fragment = ExamWritingTestFragment()
                }
            }

            val bundle = Bundle()
            bundle.putInt(KEY_INDEX, index)
            fragment!!.arguments = bundle

            return fragment
        }
    }

    /**
     * Stays -1 until onCreate reads the argument.
     */
    protected var index: Int = -1

    protected var targetQuestion: EnglishLevelQuestionWrapper? = null

    protected var targetTestItem: T? = null

    protected var wordPhoneticLayoutHelper: WordPhoneticLayoutHelper? = null

    /**
     * Returns 0 when this page is the last question and 1500 for every other page.
     */
    override fun onSubmitFinishedAndDisplayQuestionTestResult(): Long {
        if (isLastTestQuestion()) {
            return 0
        }

        return 1500
    }

    override fun onQuestionTimeout(): Long {
        return 1500
    }

    override fun onTestTimeout() {
    }

    override fun onSubmitFinishedAndError() {
    }

    override fun onDisplayNextOrFinishAllQuestion() {
    }

    override fun onDisplayPreviousQuestion() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment was created without arguments, so pages must come from the
        // factory methods.
        index = requireArguments().getInt(KEY_INDEX)

        // Throws ClassCastException if the host activity does not implement
        // EnglishLevelTestContainer.
        val container : EnglishLevelTestContainer = (activity as EnglishLevelTestContainer)

        targetQuestion = container.getTargetTestQuestion(index)

        // The host caches test items by index, so a recreated page reuses the same item; a new one
        // is built and registered only when none exists yet.
        var testItem = container.getTargetTestItem(index)
        if (testItem == null) {
            // targetQuestion must be non-null here, and its question is cast unchecked to Q.
            testItem = createTestItemFromQuestion(index, targetQuestion!!.question as Q)
            container.onTargetTestItemCreated(index, testItem)
        }
        // The cast to T is unchecked under erasure, so a mismatched item only fails later, where
        // it is used as T.
        targetTestItem = testItem as T
    }

    override fun onResume() {
        super.onResume()

        (activity as EnglishLevelTestContainer).onTestPageDisplayed(index, this, true)
    }

    protected fun requestDisplayNextOrFinishTest() {
        // Returns quietly when detached, because the cast would fail on a null activity.
        if (activity == null) {
            return
        }

        (activity as EnglishLevelTestContainer).requestDisplayNextOrFinishTest()
    }

    protected fun requestFinishQuestion() {
        // Does nothing while the host is finishing; true asks the host to finish the question,
        // while requestCancelTimer below passes false.
        if (activity != null && !requireActivity().isFinishing) {
            (activity as EnglishLevelTestContainer).requestCancelTimerOrFinishCurrentQuestion(index, true)
        }
    }

    protected fun requestCancelTimer() {
        if (activity != null && !requireActivity().isFinishing) {
            (activity as EnglishLevelTestContainer).requestCancelTimerOrFinishCurrentQuestion(index, false)
        }
    }

    protected fun stopPlayWordQuestionVoice() {
        EnglishWordVoiceHelper.stopPlayVoice()
    }

    protected fun playWordQuestionWord(acc: String = "UK") {
        val test : T? = currentWordTestItem
        if (test != null) {
            // wordQuestion must be non-null; a null word plays nothing.
            val word = test.wordQuestion!!.word
            if (word != null) {
                EnglishWordVoiceHelper.playVoice(word, acc, null as View?)
            }
        }
    }

    protected fun playQuestionVoice(acc: String = "UK") {
        val test : T? = currentWordTestItem
        if (test != null) {
            // A String token plays that text, a WordInterface token plays through the word
            // overload, and any other token falls back to the question's word.
            when (val wordTestVoiceToken = test.wordQuestion!!.wordTestVoiceToken) {
                is String -> {
                    EnglishWordVoiceHelper.playVoice(wordTestVoiceToken, acc, null, null)
                }
                is WordInterface -> {
                    EnglishWordVoiceHelper.playVoice(wordTestVoiceToken, acc, null as View?)
                }
                else -> {
                    EnglishWordVoiceHelper.playVoice(test.wordQuestion!!.word, acc, null as View?)
                }
            }
        }
    }

    /**
     * Read-only public view of targetTestItem.
     */
    val currentWordTestItem: T?
        get() = targetTestItem

    protected fun populateWordPhonetic(word: WordInterface) {
        // Has no effect until setupWordPhonetic has created the helper.
        wordPhoneticLayoutHelper?.updateUi(word)
    }

    protected fun setupWordPhonetic(
        phoneticRootUs: View,
        phoneticRootUk: View,
        phoneticTextViewUs: TextView,
        phoneticTextViewUk: TextView,
        phoneticPlayViewUs: View,
        phoneticPlayViewUk: View,
        spaceView: View
    ) {
        wordPhoneticLayoutHelper = WordPhoneticLayoutHelper(
            phoneticRootUs,
            phoneticRootUk,
            phoneticTextViewUs,
            phoneticTextViewUk,
            phoneticPlayViewUs,
            phoneticPlayViewUk,
            spaceView
        )
    }

    /**
     * Delegates to the subclass hook; onCreate calls it only when the host has no cached item for
     * this index.
     */
    protected fun createTestItemFromQuestion(index: Int, question: Q): T {
        return onCreateTestItemFromQuestion(index, question)
    }

    protected abstract fun onCreateTestItemFromQuestion(index: Int, question: Q): T

    protected abstract fun getViewLayout(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getViewLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The assertion relies on onCreate having set the item before the view exists.
        populateUi(view, targetTestItem!!)
    }

    protected open fun populateUi(view: View, testItem: T) {}

    /**
     * Returns false while detached, so onSubmitFinishedAndDisplayQuestionTestResult then returns
     * 1500.
     */
    protected fun isLastTestQuestion(): Boolean {
        if (activity == null) return false
        return (activity as EnglishLevelTestContainer).isLastTestQuestion(index)
    }

    protected fun isReviewMode(): Boolean {
        if (activity == null) return false
        return (activity as EnglishLevelTestContainer).isReviewMode()
    }

    /**
     * Returns null while detached; otherwise returns whatever the host has stored for this
     * question id.
     */
    protected fun getSubmittedTestAnswer(questionId: String): WordTestResultEntity? {
        if (activity == null) return null
        return (activity as EnglishLevelTestContainer).getSubmittedTestResult(questionId)
    }
}
