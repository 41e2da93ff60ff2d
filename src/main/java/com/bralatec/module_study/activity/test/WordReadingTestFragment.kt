/*
 * Runs one word-reading question in an English level test: it shows a word with its meaning, plays
 * reference pronunciations and lets the user record their own reading, which a
 * UserVoiceStateHelperEx scores. Each populateUi call rebuilds that helper, fills the texts, then
 * restores the record section from the item's timeout, tested, score and recordFilePath fields.
 * Voice events come back through VoiceStateCallbackImpl into the handleOn… methods, which toggle
 * the error alert, the next button and the replay icon, and write the score and file path back to
 * the current item. Moving to another question clears the recording and cancels the helper.
 */
package com.bralatec.module_study.activity.test

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bralatec.lib_base.bean.study.WordReadingTestEntity
import com.bralatec.lib_common.utils.EnglishWordHelperKt
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.module_study.R
import com.bralatec.module_study.data.WordTestModels
import com.bralatec.module_study.databinding.FragmentEnglishTestWordReadingBinding
import com.bralatec.module_study.helper.UserVoiceStateHelper

class WordReadingTestFragment : BaseEnglishLevelTestFragment<WordReadingTestEntity, WordTestModels.WordReadingTestItem>() {

    override fun getViewLayout(): Int = R.layout.fragment_english_test_word_reading

    protected var layoutBinding: FragmentEnglishTestWordReadingBinding? = null
    protected var voiceStateHelper: UserVoiceStateHelperEx? = null

    /**
     * Identifies recordings by the current question's word, lowercased, so "Apple" and "apple"
     * give the same id "apple".
     */
    inner class UserVoiceStateHelperEx() : UserVoiceStateHelper() {
        override fun getCurrentItemId(): String? {
            // No id when the current question has neither a word nor a word string
            if (currentWordTestItem?.question?.word == null && currentWordTestItem?.question?.wordString == null) {
                return null
            }
            return EnglishWordHelperKt.getEnglishWord(currentWordTestItem?.question?.word,
                currentWordTestItem?.question?.wordString).lowercase()
        }
    }

    /**
     * Forwards each helper event to the matching handler. Word and score-present arguments are
     * ignored, and a restore from a finished score changes nothing here.
     */
    inner class VoiceStateCallbackImpl : UserVoiceStateHelper.VoiceStateCallback() {
        override fun onStartRecord(word: String) {
            handleOnVoiceRecordStart()
        }

        override fun onRecordOrScoreError(word: String) {
            handleOnVoiceRecordOrScoreError()
        }

        override fun onRecordAndScoring(word: String) {
            handleOnRecordFinishedAndScoring()
        }

        override fun onRecordAndScoreFinished(word: String, score: Int, filePath: String?) {
            handleOnVoiceScoreFinished(score, filePath)
        }

        override fun onInitializedOrReset(word: String, isReset: Boolean, hasScore: Boolean) {
           handleOnVoiceInitializedOrReset(isReset)
        }

        override fun onRestoreFromScoreFinished(word: String, lastScore: Int?) {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is stored before super.onViewCreated, so layoutBinding is already non-null
        // if the base class populates the UI during that call.
        val layoutBinding = FragmentEnglishTestWordReadingBinding.bind(view).also {
            this.layoutBinding = it
        }

        layoutBinding.apply {
            tvTestWord.layoutParams = (tvTestWord.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Caps the word's width at the screen width minus 80dp. On a 1080px screen at
                // density 3 that is 1080 - 240 = 840px.
                matchConstraintMaxWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80f)
            }


            // One debounced listener serves all four views, so taps closer together than 400 ms
            // are dropped, and the clicked view is matched by identity.
            ClickUtils.applyGlobalDebouncing(
                listOf(tvActionViewNext, ivWordVoiceUs, ivWordVoiceUk, ivWordVoice).toTypedArray(), 400L
            ) {
                if (it === tvActionViewNext) {
                    markAndRequestFinishQuestion()
                } else if (it === ivWordVoiceUs) {
                    playQuestionVoice("US")
                } else if (it === ivWordVoiceUk) {
                    playQuestionVoice("UK")
                } else if (it == ivWordVoice) {
                    playQuestionVoice("UK")
                }
            }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Returns the record section to its unanswered look: no alert, next disabled, own-voice icon
     * hidden. The reset flag is not used.
     */
    private fun handleOnVoiceInitializedOrReset(reset: Boolean) {
        layoutBinding?.tvReadingTestScoreAlert?.isGone = true
        layoutBinding?.tvActionViewNext?.isEnabled = false
        layoutBinding?.ivWordVoice?.isGone = true
    }

    /**
     * The item keeps only its first score. Its first completion also requests finishing the
     * question, while later re-recordings just replace the file path. For example, 55 then 30
     * stores "55", yet the badge is styled for 30.
     */
    private fun handleOnVoiceScoreFinished(score: Int, filePath: String?) {
        updateVoiceScoreResultAppearance(score)

        layoutBinding?.tvActionViewNext?.isEnabled = true
        layoutBinding?.ivWordVoice?.isVisible = true

        currentWordTestItem?.apply {
            if (this.score.isNullOrEmpty()) {
                this.score = score.toString()
            }

            if (!tested) {
                requestFinishQuestion()
            }

            recordFilePath = filePath
            tested = true
        }
    }

    private fun handleOnRecordFinishedAndScoring() {
    }

    /**
     * Only reveals the alert, leaving the next button's state as it was.
     */
    private fun handleOnVoiceRecordOrScoreError() {
        layoutBinding?.tvReadingTestScoreAlert?.isGone = false
    }

    /**
     * Hides any earlier error and asks the base class to stop the question timer once recording
     * begins.
     */
    private fun handleOnVoiceRecordStart() {
        layoutBinding?.tvReadingTestScoreAlert?.isGone = true
        requestCancelTimer()
    }

    /**
     * Scores above 40 get the first style. 40 itself and lower get the second, which matches the
     * timeout style in initializeOrUpdateVoiceScoreStatus. Normal, disabled and pressed
     * backgrounds are all set the same. The `!!` throws if the view is already destroyed.
     */
    private fun updateVoiceScoreResultAppearance(score: Int) {
        layoutBinding!!.apply {
            val exam = tvReadingTestScoreOrScoring
            if (score > 40) {
                val color = 0xFFFFB614.toInt()
                exam.setTextColor(color)

                exam.helper.setBackgroundColorNormal(0x1AFFB614)
                exam.helper.setBackgroundColorUnable(0x1AFFB614)
                exam.helper.setBackgroundColorPressed(0x1AFFB614)
            } else {
                val color = 0xFFFF7385.toInt()
                exam.setTextColor(color)

                exam.helper.setBackgroundColorNormal(0x1AFF7385)
                exam.helper.setBackgroundColorUnable(0x1AFF7385)
                exam.helper.setBackgroundColorPressed(0x1AFF7385)
            }
        }
    }

    /**
     * Creates a new helper on each call and stores it in voiceStateHelper, replacing the previous
     * reference. The cast throws ClassCastException if the host activity is missing or not an
     * AppCompatActivity.
     */
    private fun initRecordSectionLayout() {
        layoutBinding!!.apply {
            val userVoiceStatusHelper = UserVoiceStateHelperEx().also {
                this@WordReadingTestFragment.voiceStateHelper  = it
            }

            val startActionViewRecord = UserVoiceStateHelper.ActionViewRecordVoice(
                layoutActionRecordVoice,
                tvRecordStatus,
                ivActionRecordVoice,
                tvRecordingHint,
                viewRecordingBackground
            )

            val playActionViewRecord = UserVoiceStateHelper.ActionViewPlayRecordVoice(
                layoutActionPlayVoice,
                tvPlayVoiceStatus,
                ivActionPlayRecord,
                null
            )

            val callbackImpl = VoiceStateCallbackImpl()
            val recordScoreResult = layoutBinding?.tvReadingTestScoreOrScoring

            userVoiceStatusHelper.setup(
                (activity as AppCompatActivity),
                startActionViewRecord,
                playActionViewRecord,
                null,
                recordScoreResult,
                callbackImpl
            )
        }
    }

    /**
     * The next button works in two steps. An untested item is marked tested and asked to finish;
     * once tested, a tap moves on or ends the test.
     */
    private fun markAndRequestFinishQuestion() {
        currentWordTestItem?.let {
            if (it.tested) {
                requestDisplayNextOrFinishTest()
            } else {
                it.tested = true
                requestFinishQuestion()
            }
        }
    }

    override fun populateUi(view: View, testItem: WordTestModels.WordReadingTestItem) {
        super.populateUi(view, testItem)

        // The last question's button submits the test, while the others go to the next question.
        layoutBinding?.tvActionViewNext?.text = if (isLastTestQuestion()) "提交测试" else "下一题"

        // Must run before initializeOrUpdateVoiceScoreStatus, which reads voiceStateHelper.
        initRecordSectionLayout()

        testItem.question.word.let { word ->
            val text = EnglishWordHelperKt.getEnglishWord(word, testItem.question.wordString)
            layoutBinding?.tvTestWord?.text = text
            // The colour span covers indices 0 to 5, exactly the five-character label before the
            // meaning.
            val spanUtil = SpanUtil.createForegroundColorSpanText(
                "中文翻译：" + EnglishWordHelperKt.getEnglishWordMeaning(word, testItem.question.wordMeaningString, false),
                0xFF6989E8.toInt(),
                0,
                5
            )
            layoutBinding?.tvWordMeaning?.text = spanUtil
        }

        initializeOrUpdateVoiceScoreStatus(testItem)
    }

    /**
     * Chooses among three states. A timeout freezes recording and shows the timeout badge. A
     * tested item with a saved file asks the helper for its score and shows the alert if none
     * comes back. Otherwise the stored score string is parsed, and "72" styles the badge while
     * null or "abc" resets the section.
     */
    private fun initializeOrUpdateVoiceScoreStatus(wordItem: WordTestModels.WordReadingTestItem) {
        if (wordItem.isTimeout) {
            voiceStateHelper?.freezeRecord()
            layoutBinding?.tvReadingTestScoreAlert?.isGone = true
            layoutBinding?.tvActionViewNext?.isEnabled = false
            layoutBinding?.layoutActionRecordVoice?.isEnabled = false
            layoutBinding?.ivWordVoice?.isGone = true
            layoutBinding!!.tvReadingTestScoreOrScoring.apply {
                val color = 0xFFFF7385.toInt()
                setTextColor(color)

                helper.setBackgroundColorNormal(0x1AFF7385)
                helper.setBackgroundColorUnable(0x1AFF7385)
                helper.setBackgroundColorPressed(0x1AFF7385)

                text = "回答超时"
                isVisible = true
            }
        } else if (wordItem.tested && !TextUtils.isEmpty(wordItem.recordFilePath)) {
            val result = voiceStateHelper?.initActionViewStatusForTested(wordItem.score)
            if (result != null) {
                updateVoiceScoreResultAppearance(result)
            } else {
                handleOnVoiceRecordOrScoreError()
            }
        } else {
            voiceStateHelper?.initActionViewStatus(wordItem.tested, wordItem.score)
            val tested = wordItem.tested
            val score = wordItem.score?.toIntOrNull()
            if (tested && score != null) {
                updateVoiceScoreResultAppearance(score)
            } else {
                handleOnVoiceInitializedOrReset(false)
            }
        }
    }

    /**
     * Runs after the base advance or finish. It drops the current item's file path, stops the
     * reference audio, and clears and cancels the helper so nothing keeps recording or playing.
     */
    override fun onDisplayNextOrFinishAllQuestion() {
        super.onDisplayNextOrFinishAllQuestion()
        currentWordTestItem?.also {
            it.recordFilePath = null

            stopPlayWordQuestionVoice()
            voiceStateHelper?.clearCurrentRecordData()
            voiceStateHelper?.cancelAll()
        }
    }

    /**
     * Marks the item first, so re-rendering it takes the timeout branch. Next stays disabled, and
     * the base class decides the returned value.
     */
    override fun onQuestionTimeout(): Long {
        currentWordTestItem?.also {
            it.isTimeout = true
            initializeOrUpdateVoiceScoreStatus(it)
            layoutBinding?.tvActionViewNext?.isEnabled = false
        }

        return super.onQuestionTimeout()
    }

    override fun onCreateTestItemFromQuestion(
        index: Int, question: WordReadingTestEntity
    ): WordTestModels.WordReadingTestItem {
        return WordTestModels.WordReadingTestItem(index, question)
    }

    override fun onSubmitFinishedAndDisplayQuestionTestResult(): Long {
        return -99
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The helper is released along with the view, since it holds references to the bound views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        voiceStateHelper?.destroy()
    }
}
