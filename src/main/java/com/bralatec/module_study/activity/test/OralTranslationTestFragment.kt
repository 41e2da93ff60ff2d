/*
 * Runs one spoken-translation question: it shows a Chinese sentence, hides the English answer, and
 * lets the user record a spoken translation that a UserVoiceStateHelper subclass scores.
 * populateUi builds a new voice helper for each question and restores that question's state from
 * its OralTranslationTestItem (timeout, tested, score, recording path). Voice events come back
 * through VoiceStateCallbackImpl, whose methods forward to the private handle* methods; these
 * update the score badge, reveal the answer and call the base class's finish or next-question
 * requests. The "next" button works in two steps: the first tap locks the question, and the second
 * moves on.
 */
package com.bralatec.module_study.activity.test

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bralatec.lib_base.bean.study.OralTranslationTestEntity
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.module_study.R
import com.bralatec.module_study.data.WordTestModels
import com.bralatec.module_study.databinding.FragmentEnglishTestOralTranslationBinding
import com.bralatec.module_study.helper.UserVoiceStateHelper

/**
 * 口语翻译
 */
class OralTranslationTestFragment : BaseEnglishLevelTestFragment<OralTranslationTestEntity, WordTestModels.OralTranslationTestItem>() {

    /**
     * Set in onViewCreated; updateVoiceScoreResultAppearance, initRecordSectionLayout and the
     * timeout branch dereference it with !!, so they must not run before then.
     */
    protected var layoutBinding: FragmentEnglishTestOralTranslationBinding? = null
    /**
     * Replaced with a new instance on every populateUi call, and destroyed only in onDestroyView.
     */
    protected var voiceStateHelper: UserVoiceStateHelperEx? = null

    override fun getViewLayout(): Int {
        return R.layout.fragment_english_test_oral_translation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentEnglishTestOralTranslationBinding.bind(view).also {
            this.layoutBinding = it
        }

        // Caps the answer's width at screen width minus 100dp; for example, on a 1080px screen at
        // density 3 it is 1080 - 300 = 780px.
        val layoutParams = binding.tvSentenceEn.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams != null) {
            layoutParams.matchConstraintMaxWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(100f)
        }
        binding.tvSentenceEn.layoutParams = layoutParams

        // Both buttons share one debouncer, so a second tap on either within 400 ms is dropped.
        ClickUtils.applyGlobalDebouncing(arrayOf<View>(binding.tvActionViewNext, binding.ivActionPlaySentenceVoice), 400L) {
            if (it === binding.tvActionViewNext) {
                markAndRequestFinishQuestion()
            } else if (it === binding.ivActionPlaySentenceVoice) {
                playQuestionVoice("UK")
            }
        }

        // Called last, so layoutBinding and the click handlers are already in place when the base
        // class's onViewCreated runs.
        super.onViewCreated(view, savedInstanceState)
    }

    private fun handleOnVoiceInitializedOrReset(isReset: Boolean) {
        layoutBinding?.tvReadingTestScoreAlert?.visibility = View.GONE
        // Next stays disabled until a score arrives or the question times out.
        layoutBinding?.tvActionViewNext?.isEnabled = false

        layoutBinding?.layoutSentenceEn?.visibility = View.GONE

        initSentenceEnAnswer()
    }

    private fun initSentenceEnAnswer() {
        //隐藏正确答案
        layoutBinding?.tvSentenceEn?.transformationMethod = MyTransformationMethod()
        layoutBinding?.tvSentenceEn?.visibility = View.VISIBLE
        layoutBinding?.layoutSentenceEn?.visibility = View.VISIBLE
        layoutBinding?.ivActionPlaySentenceVoice?.visibility = View.INVISIBLE //隐藏播放按钮
    }

    private fun showSentenceEn() {
        //显示正确答案 需要先置空transformationMethod，再重新赋值text才生效。
        layoutBinding?.tvSentenceEn?.transformationMethod = null

        layoutBinding?.tvSentenceEn?.apply {
            text = text //赋值文本，显示正确答案
        }

        // The play button appears only once the answer is revealed.
        layoutBinding?.ivActionPlaySentenceVoice?.visibility = View.VISIBLE
    }

    /**
     * 【初次跟读评分完成】初次评分完成
     */
    private fun handleOnVoiceScoreFinished(score: Int, recordFilePath: String?) {
        updateVoiceScoreResultAppearance(score)

        layoutBinding?.tvActionViewNext?.isEnabled = true

        layoutBinding?.layoutSentenceEn?.visibility = View.VISIBLE

        showSentenceEn()

        // tested is checked before it is set to true, so requestFinishQuestion runs only for the
        // first score. A score is stored only if the field is empty, so re-recording keeps the
        // first score but replaces the recording path.
        currentWordTestItem?.also {
            if (it.score.isNullOrEmpty()) {
                it.score = score.toString()
            }
            if (!it.tested) {
                requestFinishQuestion()
            }
            it.recordFilePath = recordFilePath
            it.tested = true
        }
    }

    /**
     * 【录音或评分发生异常】
     */
    private fun handleOnVoiceRecordOrScoreError() {
        layoutBinding?.tvReadingTestScoreAlert?.visibility = View.VISIBLE
    }

    /**
     * 【开始录音】
     */
    private fun handleOnVoiceRecordStart() {
        layoutBinding?.tvReadingTestScoreAlert?.visibility = View.GONE
        // Starting a recording cancels the question timer, so an answer in progress cannot time
        // out.
        requestCancelTimer()
    }

    /**
     * 更新分数颜色
     */
    private fun updateVoiceScoreResultAppearance(score: Int) {
        layoutBinding!!.tvReadingTestScoreOrScoring.apply {
            // Scores of 41 and above get the first colour set; 40 and below get the second. The
            // same colour goes to the normal, disabled and pressed states, so the badge does not
            // change with button state.
            if (score > 40) {
                setTextColor(0xFFFFB614.toInt())
                helper.setBackgroundColorNormal(0x1AFFB614)
                helper.setBackgroundColorUnable(0x1AFFB614)
                helper.setBackgroundColorPressed(0x1AFFB614)
            } else {
                setTextColor(0xFFFF7385.toInt())
                helper.setBackgroundColorNormal(0x1AFF7385)
                helper.setBackgroundColorUnable(0x1AFF7385)
                helper.setBackgroundColorPressed(0x1AFF7385)
            }
        }
    }

    private fun initRecordSectionLayout() {
        // Needs populateUi to run after onViewCreated; a null binding throws here.
        val binding = layoutBinding!!

        voiceStateHelper = UserVoiceStateHelperEx()

        val actionViewRecord = UserVoiceStateHelper.ActionViewRecordVoice(
            binding.layoutActionRecordVoice, binding.tvRecordStatus, binding.ivActionRecordVoice,
            binding.tvRecordingHint, binding.viewRecordingBackground
        )

        val actionViewPlayRecord = UserVoiceStateHelper.ActionViewPlayRecordVoice(
            binding.layoutActionPlayVoice, binding.tvPlayVoiceStatus, binding.ivActionPlayRecord, null
        )
        val callbackImpl = VoiceStateCallbackImpl()

        val actionViewScore = layoutBinding?.tvReadingTestScoreOrScoring

        // Requires the host activity to be an AppCompatActivity; the two null slots leave those
        // helper views unset.
        voiceStateHelper?.setup(activity as AppCompatActivity, actionViewRecord, actionViewPlayRecord, null, actionViewScore, callbackImpl)
    }

    /**
     * 【未评分】点击下一题锁定评分消息
     * 【已评分】点击下一题
     */
    private fun markAndRequestFinishQuestion() {
        // First tap on an untested item marks it tested and requests finishing. Any later tap, or
        // a tap after scoring already set tested, advances or ends the test.
        currentWordTestItem?.also {
            if (it.tested) {
                requestDisplayNextOrFinishTest()
            } else {
                it.tested = true
                requestFinishQuestion()
            }
        }
    }

    /**
     * 题目初始化语音评分状态
     * 还原跟读评分结果
     */
    private fun initializeOrUpdateVoiceScoreStatus(wordItem: WordTestModels.OralTranslationTestItem) {
        // There are three cases: timed out (recording frozen, answer shown, next disabled), tested
        // with a saved recording (the helper restores the score), or otherwise (reset or re-colour
        // from the stored score).
        if (wordItem.isTimeout) {
            voiceStateHelper?.freezeRecord()

            layoutBinding?.layoutActionRecordVoice?.isEnabled = false
            layoutBinding?.tvReadingTestScoreAlert?.visibility = View.GONE
            layoutBinding?.tvActionViewNext?.isEnabled = false

            layoutBinding?.layoutSentenceEn?.visibility = View.VISIBLE
            showSentenceEn()

            layoutBinding!!.tvReadingTestScoreOrScoring.apply {
                setTextColor(0xFFFF7385.toInt())
                helper.setBackgroundColorNormal(0x1AFF7385)
                helper.setBackgroundColorUnable(0x1AFF7385)
                helper.setBackgroundColorPressed(0x1AFF7385)
                text = "回答超时"
            }
        } else {
            // onDisplayNextOrFinishAllQuestion clears recordFilePath, so an item shown again after
            // that takes the else branch, not this restore.
            if (wordItem.tested && !TextUtils.isEmpty(wordItem.recordFilePath)) {
                //已评分则恢复之前的跟读分数
                val recordedScore = voiceStateHelper?.initActionViewStatusForTested(wordItem.score)
                // A null result means the helper could not restore a score, so the error alert is
                // shown instead.
                if (recordedScore != null) {
                    updateVoiceScoreResultAppearance(recordedScore)
                } else {
                    handleOnVoiceRecordOrScoreError()
                }
            } else {
                //初始化或复原跟读评分按钮
                voiceStateHelper?.initActionViewStatus(wordItem.tested, wordItem.score)

                // A score of "65" parses to 65 and gets the first colour set; a non-numeric or
                // null score gives null, and the question is reset as untested.
                val score = wordItem.score?.toIntOrNull()

                if (wordItem.tested && score != null) {
                    updateVoiceScoreResultAppearance(score)
                } else {
                    handleOnVoiceInitializedOrReset(false)
                }
            }
        }
    }

    override fun populateUi(view: View, testItem: WordTestModels.OralTranslationTestItem) {
        super.populateUi(view, testItem)

        layoutBinding?.tvActionViewNext?.apply {
            // The label depends on whether this is the last question.
            text = if (!isLastTestQuestion()) "下一题" else "提交测试"
        }

        initRecordSectionLayout()

        layoutBinding?.tvTestChineseSentence?.apply {
            text = testItem.question?.chineseSentence
        }

        // The colour span covers characters 0 to 5, which is exactly the five-character label
        // prefix. A null englishSentence is interpolated as the text "null".
        val sentenceEn = SpanUtil.createForegroundColorSpanText("英文翻译：${testItem.question?.englishSentence}",
            0xFF6989E8.toInt(), 0, 5)

        layoutBinding?.tvSentenceEn?.apply {
            text = sentenceEn.trim()
        }

        //题目初始化语音评分状态
        initializeOrUpdateVoiceScoreStatus(testItem)

        //初始化英文替换答案
        initSentenceEnAnswer()
    }

    /**
     * 评分中，不做处理
     */
    private fun handleOnRecordFinishedAndScoring() {
    }

    override fun onQuestionTimeout(): Long {
        // Marks the item and re-runs the status logic so it takes the timeout branch, then returns
        // whatever delay the base class returns.
        currentWordTestItem?.also {
            it.isTimeout = true
            initializeOrUpdateVoiceScoreStatus(it)
            layoutBinding?.tvActionViewNext?.apply {
                isEnabled = false
            }
        }
        return super.onQuestionTimeout()
    }

    override fun onDisplayNextOrFinishAllQuestion() {
        // Runs after super, and clears the recording path, audio playback and helper state of
        // whatever item is current at that point.
        super.onDisplayNextOrFinishAllQuestion()
        //重置录音
        val item = currentWordTestItem
        if (item != null) {
            item.recordFilePath = null
            stopPlayWordQuestionVoice()
            voiceStateHelper?.clearCurrentRecordData()
            voiceStateHelper?.apply {
                cancelAll()
            }
        }
    }

    override fun onCreateTestItemFromQuestion(index: Int, question: OralTranslationTestEntity): WordTestModels.OralTranslationTestItem {
        return WordTestModels.OralTranslationTestItem(index, question)
    }

    /**
     * The helper is destroyed after the base teardown; only the last instance created by
     * populateUi is reachable here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        voiceStateHelper?.destroy()
    }

    inner class UserVoiceStateHelperEx : UserVoiceStateHelper() {
        /**
         * Uses the question's English sentence as the item id; it is null when there is no current
         * item or question.
         */
        override fun getCurrentItemId(): String? {
            return currentWordTestItem?.question?.let {
                it.englishSentence
            }
        }
    }

    inner class VoiceStateCallbackImpl : UserVoiceStateHelper.VoiceStateCallback() {

        override fun onStartRecord(word: String) {
            handleOnVoiceRecordStart()
        }

        override fun onRecordAndScoring(word: String) {
            handleOnRecordFinishedAndScoring()
        }

        override fun onRecordAndScoreFinished(word: String, score: Int, recordFilePath: String?) {
            handleOnVoiceScoreFinished(score, recordFilePath)
        }

        override fun onRecordOrScoreError(word: String) {
            handleOnVoiceRecordOrScoreError()
        }

        /**
         * Restores after scoring need no UI change here.
         */
        override fun onRestoreFromScoreFinished(word: String, tag: Int?) {
        }

        override fun onInitializedOrReset(word: String, isReset: Boolean, hasScore: Boolean) {
            handleOnVoiceInitializedOrReset(isReset)
        }
    }

    /**
     * Returns a fixed value instead of calling the base implementation.
     */
    override fun onSubmitFinishedAndDisplayQuestionTestResult(): Long {
        return -99
    }
}
