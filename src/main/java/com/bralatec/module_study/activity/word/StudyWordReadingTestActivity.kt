/*
 * Runs a word read-aloud test: it loads the day's reading questions through the view model, shows
 * one question at a time, and lets the user record their pronunciation and get a score. Each
 * question is wrapped in a WordReadingTestItem, created the first time it is shown and reused on
 * later visits. Score, recording path and tested flag live on that item, so returning to a
 * question restores its result. A UserVoiceStateHelper drives the record, play and reset buttons
 * and reports recording events through VoiceStateCallbackImpl. Those events update the score
 * styling, the next-question button and the item's stored answer.
 */
package com.bralatec.module_study.activity.word

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.bean.study.WordReadingTestEntity
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.utils.EnglishWordUiHelper
import com.bralatec.lib_common.utils.getEnglishWord
import com.bralatec.lib_common.utils.getEnglishWordMeaning
import com.bralatec.module_study.R
import com.bralatec.module_study.data.WordTestModels
import com.bralatec.module_study.data.WordTestModels.WordReadingTestItem
import com.bralatec.module_study.databinding.ActivityWordReadingTestBinding
import com.bralatec.module_study.databinding.LayoutRecordSectionForReadingTestBinding
import com.bralatec.module_study.helper.UserVoiceStateHelper
import com.bralatec.module_study.helper.voice.shengchi.WordVoiceScoreHelperV2

open class StudyWordReadingTestActivity : BaseWordTestActivity<ActivityWordReadingTestBinding, WordReadingTestEntity, WordReadingTestItem>() {

    companion object {

        const val CLEAR_RECORD_FILE_FOR_LEARN = true
        const val CLEAR_RECORD_FILE_FOR_TEST = true

        /**
         * Only ONLY_RECORD_FIRST_SCORE_FOR_TEST is read here: it makes a finished item restore its
         * saved score instead of being re-initialised, and it drops the recording when moving
         * forward.
         */
        const val ONLY_RECORD_FIRST_SCORE_FOR_LEARN = true
        const val ONLY_RECORD_FIRST_SCORE_FOR_TEST = true

        /**
         * When true, any recording or playback in progress is cancelled before moving to the
         * previous or next question.
         */
        const val CANCEL_ALL_BEFORE_NEXT_PREVIOUS = true

        /**
         * Builds a plain launch intent with an empty Bundle, so no word ids or extras are passed
         * by this method.
         */
        @JvmStatic
        fun getLaunchIntent(context: Context): Intent
                = AbsBaseActivity.getActivityIntent(context, null, Bundle(), StudyWordReadingTestActivity::class.java)
    }

    /**
     * Stays null until initRecordSectionLayout creates it, so every use goes through a null-safe
     * call.
     */
    protected var voiceStateHelper: UserVoiceStateHelper? = null

    /**
     * Adds record-section behaviour on top of the shared callbacks: it toggles the record
     * section's next-question button and stores the first score on the current item.
     */
    open inner class VoiceStateCallbackImpl : BaseVoiceStateCallback<LayoutRecordSectionForReadingTestBinding>() {

        override fun onInitializedOrReset(word: String, isReset: Boolean, hasScore: Boolean) {
            super.onInitializedOrReset(word, isReset, hasScore);

            // Runs on every init or reset, before the next-question button's visibility is decided
            // below.
            this@StudyWordReadingTestActivity.cancelSubmitAnswer()

            // The next button starts hidden and reappears only for a fresh initialisation of an
            // item that already has a score. A reset, or an item with no score yet, keeps it
            // hidden until a recording finishes.
            recordBinding?.also {
                it.layoutActionNextTestItem?.visibility = View.INVISIBLE

                if (!isReset && hasScore) {
                    it.layoutActionNextTestItem?.visibility = View.VISIBLE
                }
            }
        }

        override fun onRecordAndScoreFinished(word: String, score: Int, filePath: String?) {
            super.onRecordAndScoreFinished(word, score, filePath);

            recordBinding?.layoutActionNextTestItem?.visibility = View.VISIBLE

            val currentWordTestItem = this@StudyWordReadingTestActivity.currentWordTestItem
            if (currentWordTestItem != null) {
                // Only the first score is kept: a later recording leaves an existing score alone
                // unless a reset has cleared it to null first.
                if (currentWordTestItem.score.isNullOrEmpty()) {
                    currentWordTestItem.score = "${score}"
                }

                // The submission runs before tested is set to true, so the answer is submitted
                // exactly once per item, the first time a score arrives.
                if (!currentWordTestItem.tested) {
                    this@StudyWordReadingTestActivity.submitTestAnswerLocked(currentWordTestItem.score.toString())
                }

                currentWordTestItem.recordFilePath = filePath
                currentWordTestItem.tested = true
            }
        }

        override fun onRestoreFromScoreFinished(word: String, lastScore: Int?) {
            super.onRestoreFromScoreFinished(word, lastScore);

            recordBinding?.layoutActionNextTestItem?.visibility = View.VISIBLE
        }
    }

    /**
     * Forwards each voice event to the activity's matching handler; recordBinding is assigned
     * after construction and is null until then.
     */
    open inner class BaseVoiceStateCallback<T> : UserVoiceStateHelper.VoiceStateCallback() {
        var recordBinding: T? = null

        override fun onStartRecord(word: String) {
            this@StudyWordReadingTestActivity.handleOnVoiceRecordStart()
        }

        override fun onRecordOrScoreError(word: String) {
            this@StudyWordReadingTestActivity.handleOnVoiceRecordOrScoreError()
        }

        override fun onRecordAndScoring(word: String) {
            this@StudyWordReadingTestActivity.handleOnRecordFinishedAndScoring()
        }
        
        override fun onRecordAndScoreFinished(word: String, score: Int, filePath: String?) {
            this@StudyWordReadingTestActivity.handleOnVoiceScoreFinished(score)
        }

        override fun onInitializedOrReset(word: String, isReset: Boolean, hasScore: Boolean) {
            this@StudyWordReadingTestActivity.handleOnVoiceInitializedOrReset(isReset)
        }

        override fun onRestoreFromScoreFinished(word: String, lastScore: Int?) {
        }
    }

    /**
     * Tells the helper which item is current by its lowercased English word, so recording state is
     * keyed by word.
     */
    inner class UserVoiceStateHelperEx : UserVoiceStateHelper() {

        override fun getCurrentItemId(): String? {
            // Returns null only when both word and wordString are missing. Otherwise
            // getEnglishWord receives both values, with word possibly null.
            val itemId = this@StudyWordReadingTestActivity.currentWordTestItem?.question?.word;
            if (itemId == null) {
                this@StudyWordReadingTestActivity.currentWordTestItem?.question?.wordString?: return null
            }

            return getEnglishWord(itemId, this@StudyWordReadingTestActivity.currentWordTestItem?.question?.wordString).lowercase()
        }
    }

    /**
     * Refreshes the mark-word button's like state; this is skipped when the current question has
     * no word.
     */
    override fun onCurrentWordInFavStatusChanged(isInFavStatus: Boolean) {
        super.onCurrentWordInFavStatusChanged(isInFavStatus);

        currentWordTestItem?.also {
            if (it.question?.word != null) {
                EnglishWordUiHelper.updateWordLikeStatus(it.question?.word!!, binding.tvActionMarkWord)
            }
        }
    }

    /**
     * The user's answer for a reading question is its score string, which is null until a
     * recording has been scored.
     */
    override fun getUserCurrentTestQuestionAnswer(): String? {
        return currentWordTestItem?.score
    }

    override fun showPrevious() {
        //清空上个录音数据
        if (CANCEL_ALL_BEFORE_NEXT_PREVIOUS) {
            // Cancelling happens before the base navigation runs, while currentWordTestItem still
            // refers to the question being left.
            voiceStateHelper?.cancelAll();
        }

        super.showPrevious()
    }

    override fun onShowNextClick() {
        //清空上个录音数据
        if (CANCEL_ALL_BEFORE_NEXT_PREVIOUS) {
            voiceStateHelper?.cancelAll();
        }

        super.onShowNextClick()
    }

    override fun showNext() {
        // onShowNext runs before the base showNext, so it still sees the item being left.
        onShowNext()

        super.showNext()
    }

    /**
     * Discards the recording of the item being left, unless it is the last question. With 10
     * questions, an item at index 8 gives 9 < 10 and is cleared; one at index 9 keeps its
     * recording. The score itself stays on the item.
     */
    protected open fun onShowNext() {
        currentWordTestItem?.also {
            if (ONLY_RECORD_FIRST_SCORE_FOR_TEST) {
                if (it.index + 1 > 0 && it.index + 1 < (allTestQuestions?.size ?: 0)) {
                    it.recordFilePath = null
                    voiceStateHelper?.clearCurrentRecordData();
                    // Deleting the scoring cache involves file work, so it runs as a background
                    // task.
                    RxJavas.executeTask {
                        WordVoiceScoreHelperV2.deleteCache();
                    }
                }
            }
        }
    }

    protected open fun loadWordTaskQuestions() {
        // Without a lifecycle owner there is nothing to observe with, so loading is skipped and no
        // loading page is shown.
        if (lifecycleOwner == null) {
            return;
        }
        //正在载入数据页面
        showPageLoading(null)

        viewModelInternal?.also {

            // Old observers are removed first, so each retry leaves only one observer on each
            // notifier instead of handling every result several times.
            it.wordReadingQuestionsNotifier.removeObservers(lifecycleOwner!!);
            it.wordReadingQuestionsErrorNotifier.removeObservers(lifecycleOwner!!);

            it.wordReadingQuestionsNotifier.observe(lifecycleOwner!!, Observer { wordQuestionTestItems ->

                allTestQuestions = wordQuestionTestItems

                // An empty list shows the empty page; otherwise the content is shown and the base
                // class picks which question to display.
                if (wordQuestionTestItems.size == 0) {
                    //单词测试为空
                    showWordsQuestionEmpty()
                } else {
                    //显示内容框
                    showPageContent()

                    showProperWordTestItem()
                }

            })

            //操作错误
            it.wordReadingQuestionsErrorNotifier.observe(lifecycleOwner!!, Observer { it ->
                handleWordsQuestionsError(it)
            })

            //查询单词列表的跟读测试题
            it.getDailyWordReadingTestQuestions(targetWordIds, targetWordMarkDate ?: -1L)
        }
    }

    /**
     * New items of an untested question start with enabled overlays covering the phonetics or the
     * meaning. Items that are already tested start uncovered.
     */
    override fun onNewWordTestItemCreated(item: WordReadingTestItem) {
        super.onNewWordTestItemCreated(item)

        if (hasWordPhoneticOverlay()) {
            item.wordPhoneticOverlayVisible = true

            if (item.tested) {
                item.wordPhoneticOverlayVisible = false
            }
        }
        if (hasWordMeaningOverlay()) {
            item.wordMeaningOverlayVisible = true

            if (item.tested) {
                item.wordMeaningOverlayVisible = false
            }
        }
    }

    /**
     * Expects allTestQuestions to be loaded and index to be in range, because the list is
     * dereferenced with !!.
     */
    override fun showProperWordTestItemAtIndex(index: Int, isPrevious: Boolean): Boolean {
        val question = allTestQuestions!![index]
        // Reuses an existing item when the question object or its word matches, so a revisited
        // question keeps its score and recording; otherwise a new item is created and appended.
        val tested = allTestedWordItems.firstOrNull { it.question == question || it.question?.word == question.word }
        if (tested == null) {
            currentWordTestItemInternal = createTestItemFromQuestion(index, question)
            allTestedWordItems.add(currentWordTestItemInternal!!)
        } else {
            currentWordTestItemInternal = tested
        }

        showWordTestItem(currentWordTestItemInternal!!)

        //单词语音自动播放
        if (isAutoPlayWordVoice()) {
            playWordQuestionWord()
        } else {
            stopPlayWordQuestionVoice()
        }
        
        return true;
    }

    /**
     * Expects newItem.question to be non-null. The word is shown, and its meaning and phonetics
     * are filled in only when the word is not null.
     */
    private fun showWordTestItem(newItem: WordReadingTestItem) {
        val target = newItem.question
        val word = target!!.word

        binding.tvTestWord.text = getEnglishWord(word)

        val englishWordMeaning = getEnglishWordMeaning(word, true)
        binding.tvWordMeaning.text = englishWordMeaning

        if (word != null)
            this@StudyWordReadingTestActivity.populateWordPhonetic(word)

        updateCurrentTestResult(newItem)

        // The previous-question controls show the English word of the preceding tested item.
        // findPreviousTestedItem must return non-null whenever hasPreviousTestItem is true.
        if (hasPreviousTestItem(newItem)) {
            binding.tvWordActionPrevious.visibility = View.VISIBLE
            binding.tvWordPrevious.visibility = View.VISIBLE
            binding.tvWordPreviousHint.visibility = View.VISIBLE

            val testedWordItem = findPreviousTestedItem(newItem)

            binding.tvWordPrevious.text = getEnglishWord(testedWordItem!!.question?.word)

        } else {
            binding.tvWordActionPrevious.visibility = View.INVISIBLE
            binding.tvWordPrevious.visibility = View.INVISIBLE
            binding.tvWordPreviousHint.visibility = View.INVISIBLE
        }

        updateTestProgress(newItem)

        // The like status is refreshed only when the question has a word.
        target.let {
            it.word?.also { EnglishWordUiHelper.updateWordLikeStatus(it, binding.tvActionMarkWord) } ?: return@let null
        }
    }

    override fun onCreateTestItemFromQuestion(index: Int, question: WordReadingTestEntity): WordReadingTestItem {
        return WordReadingTestItem(index, question)
    }

    private fun updateTestProgress(newItem: WordTestModels.WordReadingTestItem) {
        val widgetTopBar = binding.widgetTopBar
        val progressViewHost = binding.studyViewProgress

        updateWordTestProgressAppearance(widgetTopBar, progressViewHost, newItem)
    }

    /**
     * The meaning overlay is shown only when auto-play is also on. With auto-play off, the meaning
     * is visible even if the item's overlay flag is set.
     */
    private fun updateCurrentTestResult(newItem: WordReadingTestItem) {
        val tested = newItem.tested

        if (hasWordPhoneticOverlay() && newItem.wordPhoneticOverlayVisible) {
            showWordPhoneticOverlay(true)
        } else {
            showWordPhoneticOverlay(false)
        }
        if (hasWordMeaningOverlay() && isAutoPlayWordVoice() && newItem.wordMeaningOverlayVisible) {
            showWordMeaningOverlay(true)
        } else {
            showWordMeaningOverlay(false)
        }

        initVoiceScoreStatus(newItem)
    }

    /**
     * The covered content is made INVISIBLE rather than GONE, so the layout keeps its size while
     * the overlay sits on top.
     */
    protected fun showWordPhoneticOverlay(show: Boolean) {
        if (show) {
            binding.layoutWordPhoneticContainer.visibility = View.INVISIBLE
            binding.layoutWordPhoneticOverlay.visibility = View.VISIBLE
        } else {
            binding.layoutWordPhoneticContainer.visibility = View.VISIBLE
            binding.layoutWordPhoneticOverlay.visibility = View.INVISIBLE
        }
    }

    protected fun showWordMeaningOverlay(show: Boolean) {
        showWordMeaningOverlay(show, hasWordMeaningOverlay())
    }

    /**
     * When updateBottomButton is true, the bottom action swaps: a covered meaning offers the
     * view-meaning button, and an uncovered meaning offers the next button.
     */
    protected fun showWordMeaningOverlay(show: Boolean, updateBottomButton: Boolean) {
        if (show) {
            binding.tvWordMeaning.visibility = View.INVISIBLE
            binding.layoutWordMeaningOverlay.visibility = View.VISIBLE

            if (updateBottomButton) {
                binding.layoutActionViewWordCn.visibility = View.VISIBLE
                binding.layoutActionViewNext.visibility = View.GONE
            }

        } else {

            binding.tvWordMeaning.visibility = View.VISIBLE
            binding.layoutWordMeaningOverlay.visibility = View.INVISIBLE

            if (updateBottomButton) {
                binding.layoutActionViewWordCn.visibility = View.GONE
                binding.layoutActionViewNext.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets up the recording controls and score styling for the item being shown. It uses one of
     * two helper paths depending on whether a finished recording still exists.
     */
    private fun initVoiceScoreStatus(wordTestItem: WordReadingTestItem) {
        var score: Int? = null;

        if (ONLY_RECORD_FIRST_SCORE_FOR_TEST) {
            // A tested item that still has its recording file is restored by the helper from the
            // saved score. A null result from the helper is shown as the score error alert.
            if (wordTestItem.tested && !TextUtils.isEmpty(wordTestItem.recordFilePath)) {
                score = voiceStateHelper?.initActionViewStatusForTested(wordTestItem.score)

                if (score != null) {
                    updateVoiceScoreResultAppearance(score)
                } else {
                    handleOnVoiceRecordOrScoreError()
                }

                return
            }
        }

        voiceStateHelper?.initActionViewStatus(wordTestItem.tested, wordTestItem.score);

        // A score string that does not parse, such as "abc", counts as no score. The item is then
        // styled as freshly initialised, which hides the alert.
        score = if (wordTestItem.tested && wordTestItem.score?.toIntOrNull() != null) {
            wordTestItem.score?.toIntOrNull()!!
        } else {
            null
        }

        if(score != null) {
            updateVoiceScoreResultAppearance(score)
        } else {
            handleOnVoiceInitializedOrReset(false);
        }
    }

    protected fun isAutoPlayWordVoice() = isAutoPlayVoiceView(binding.tvWordPlayAutoCheckbox)

    private fun onAutoPlayWordVoiceToggleChanged() {
    }

    /**
     * Cleanup is limited to pauses where the activity is finishing: the scoring cache is deleted
     * in the background and the helper is destroyed.
     */
    override fun onPause() {
        super.onPause()

        if (isFinishing) {
            RxJavas.executeTask {
                WordVoiceScoreHelperV2.deleteCache();
            }

            voiceStateHelper?.destroy()
        }
    }


    override fun layoutId(): Int = R.layout.activity_word_reading_test


    /**
     * Maps the seek bar around its midpoint to a gop adjust value: progress 50 gives 0.0, 75 gives
     * 0.5 and 0 gives -1.0. The value is shown in the hint and passed to
     * WordVoiceScoreHelperV2.setGopAdjust.
     */
    private fun test() {
        val seekBar = binding.testTestWordSeekbar;
        val gopAdjustHint   = binding.testTestWordInputHint;
        gopAdjustHint.text = "0"
        seekBar.progress = 50

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val value = ((progress - 50) * 1.0f / 50)
                gopAdjustHint.text = value.toString()
                WordVoiceScoreHelperV2.setGopAdjust(value)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadWordTaskQuestions()

        binding.widgetTopBar.also { setupTitleBar(it) }

        // Global debouncing with 400 ms lets only one click through across all listed views within
        // that window.
        test()

        //与点击相关的界面控件(列表)
        val views = arrayOf<View>(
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
            binding.layoutWordPhoneticOverlay,
            binding.layoutWordMeaningOverlay,
            binding.layoutActionViewWordCn
        )

        //点击事件
        ClickUtils.applyGlobalDebouncing(views, 400L) {
            if (it == binding.tvActionMarkWord || it == binding.layoutActionMarkWord) {//收藏单词或取消
                requestMarkWordFavStatus();
            } else if (it == binding.tvActionViewMeaning || it == binding.layoutActionViewMeaning) {//查看释义
                navigateWordDetailScreen();
            } else if (it == binding.tvActionViewNext || it == binding.layoutActionViewNext) {//下一题
                currentWordTestItem?.also {
                    if (hasNextTestItem(it)) {
                        onShowNextClick()
                    }
                    else {
                        ToastUtil.showCenter("没有下一题了")
                    }
                } ?: ToastUtil.showCenter("没有下一题了")
            } else if (it == binding.tvWordActionPrevious || it == binding.tvWordPrevious || it == binding.tvWordPreviousHint) {//上一题
                currentWordTestItem?.also {
                    if (hasPreviousTestItem(it)) {
                        showPrevious()
                    }
                }
            } else if (it == binding.ivWordVoiceUs) {//美国语音
                playWordQuestionWord("US");
            } else if (it == binding.ivWordVoiceUk) {//英国语音
                playWordQuestionWord("UK");
            } else if (it == binding.layoutWordMeaningOverlay) { // 单词释义查看
                onWordMeaningOverlayClick(it);
            } else if (it == binding.layoutWordPhoneticOverlay) {// 单词发音查看
                onWordPhoneticOverlayClick(it);
            } else if (it == binding.layoutActionViewWordCn) {// 查看中文
                onWordMeaningOverlayClick(it);
            }
        }

        // This creates voiceStateHelper, which question display and navigation rely on.
        initRecordSectionLayout();

        //底部的控制按钮界面
        binding.layoutBottomActionBar.visibility = View.INVISIBLE

        //录音界面
        binding.layoutRecordSection.translationY = ConvertUtils.dp2px(25f).toFloat()

        //单词释义界面控制
        showWordMeaningOverlay(hasWordMeaningOverlay())

        //自动播放语音
        setupAutoPlayVoiceView(binding.tvWordPlayAutoCheckbox) { buttonView, isChecked ->
            onAutoPlayWordVoiceToggleChanged()
        }

        //底部操作按钮切换界面
        binding.tvWordPlayAutoCheckbox.visibility = View.INVISIBLE
        // These lines run after showWordMeaningOverlay and override its bottom-button choice, so
        // the screen always opens with the next button shown.
        binding.layoutActionViewWordCn.visibility = View.GONE
        binding.layoutActionViewNext.visibility = View.VISIBLE

        binding.also {
            setupWordPhonetic(it.layoutWordVoiceUs, it.layoutWordVoiceUk, it.tvWordPhoneticUs, it.tvWordPhoneticUk,
                    it.ivWordVoiceUs, it.ivWordVoiceUk, it.viewWordPhoneticSpace)
        }
    }

    /**
     * Inflates the record section into layoutRecordSection and adds its own debounced
     * next-question button. It then builds the helper with the record, play and reset view groups
     * and the score view. The callback gets the record binding before setup hands it to the
     * helper.
     */
    protected open fun initRecordSectionLayout() {
        val recordBinding = LayoutRecordSectionForReadingTestBinding.inflate(layoutInflater, binding.layoutRecordSection, true)

        ClickUtils.applyGlobalDebouncing(arrayOf<View>(recordBinding.layoutActionNextTestItem), 400L) {
            if (it == recordBinding.layoutActionNextTestItem) {
                currentWordTestItem?.also {
                    if (hasNextTestItem(it)) {
                        onShowNextClick()
                    }
                    else {
                        ToastUtils.showShort("没有下一题了")
                    }
                } ?: ToastUtils.showShort("没有下一题了")
            }
        }

        voiceStateHelper = UserVoiceStateHelperEx();
        val recordVoiceAction = UserVoiceStateHelper.ActionViewRecordVoice(recordBinding.layoutActionRecordVoice,
                recordBinding.tvRecordStatus,
                recordBinding.ivActionRecordVoice,
                binding.tvRecordingHint,
                recordBinding.viewRecordingBackground);

        val playRecordVoiceAction = UserVoiceStateHelper.ActionViewPlayRecordVoice(recordBinding.layoutActionPlayVoice,
                recordBinding.tvPlayVoiceStatus,
                recordBinding.ivActionPlayRecord,
                null);

        val resetRecordVoiceAction = UserVoiceStateHelper.ActionViewResetVoice(recordBinding.layoutActionRecordCancel,
                recordBinding.tvActionRecordCancel,
                recordBinding.ivActionRecordCancel);

        val voiceStateCallback = VoiceStateCallbackImpl();
        voiceStateCallback.recordBinding = recordBinding;

        voiceStateHelper?.setup(
            this,
            recordVoiceAction,
            playRecordVoiceAction,
            resetRecordVoiceAction,
            binding.tvReadingTestScoreOrScoring,
            voiceStateCallback
        );
    }

    override fun getLoadingUiRoot(): View? {
        return binding.layoutContentContainer
    }

    override fun onPageEmptyRetryClick() {
        super.onPageEmptyRetryClick()

        loadWordTaskQuestions()
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()

        loadWordTaskQuestions()
    }

    override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        super.onPageErrorOrEmptyRootViewClick(isErrorPage)

        loadWordTaskQuestions()
    }

    /**
     * Once a recording is being scored, the phonetic overlay flag is cleared on the item and the
     * phonetics are revealed. Because the flag lives on the item, the phonetics stay uncovered
     * when the question is shown again.
     */
    private fun handleOnRecordFinishedAndScoring() {
        updateVoiceScoringAppearance();

        currentWordTestItem?.also {
            it.wordPhoneticOverlayVisible = false

            if (it.wordPhoneticOverlayVisible) {
                showWordPhoneticOverlay(true)
            } else {
                showWordPhoneticOverlay(false)
            }
        }
    }

    /**
     * Applies the first color set to the score view's text and to all three background states, the
     * same set used for passing scores.
     */
    private fun updateVoiceScoringAppearance() {
        binding.tvReadingTestScoreOrScoring.also { textView ->
            textView.setTextColor(0xFFFFB614.toInt());
            textView.helper.backgroundColorNormal = 0x1AFFB614;
            textView.helper.backgroundColorUnable = 0x1AFFB614;
            textView.helper.backgroundColorPressed = 0x1AFFB614;
        }

        currentWordTestItem?.also {
            it.wordPhoneticOverlayVisible = false

            if (it.wordPhoneticOverlayVisible) {
                showWordPhoneticOverlay(true)
            } else {
                showWordPhoneticOverlay(false)
            }
        }
    }

    private fun handleOnVoiceScoreFinished(score: Int) {
        updateVoiceScoreResultAppearance(score);
    }

    /**
     * A reset clears the item's score and recording path, so the next finished recording is stored
     * as a first score. tested stays true, so that recording is not submitted again.
     */
    private fun handleOnVoiceInitializedOrReset(isReset: Boolean) {
        binding.tvReadingTestScoreAlert.visibility = View.GONE

        if(isReset) {
            currentWordTestItem?.also {
                it.score = null;
                it.recordFilePath = null;
            }
        }
    }

    private fun handleOnVoiceRecordOrScoreError() {
        binding.tvReadingTestScoreAlert.visibility = View.VISIBLE
    }

    private fun handleOnVoiceRecordStart() {
        binding.tvReadingTestScoreAlert.visibility = View.GONE
    }

    /**
     * When alerts are disabled, every score uses the first color set. Otherwise the threshold is
     * 40: a score of 41 gets the first set with the alert hidden, while 40 gets the second set
     * with the alert shown.
     */
    private fun updateVoiceScoreResultAppearance(score: Int) {
        binding.tvReadingTestScoreOrScoring.also { textView ->

            if(!showVoiceScoreAlert()) {
                binding.tvReadingTestScoreAlert.visibility = View.GONE

                textView.setTextColor(0xFFFFB614.toInt());
                textView.helper.backgroundColorNormal = 0x1AFFB614;
                textView.helper.backgroundColorUnable = 0x1AFFB614;
                textView.helper.backgroundColorPressed = 0x1AFFB614;

                return
            }

            if (score > 40) {
                binding.tvReadingTestScoreAlert.visibility = View.GONE

                textView.setTextColor(0xFFFFB614.toInt());
                textView.helper.backgroundColorNormal = 0x1AFFB614;
                textView.helper.backgroundColorUnable = 0x1AFFB614;
                textView.helper.backgroundColorPressed = 0x1AFFB614;
            } else {
                binding.tvReadingTestScoreAlert.visibility = View.VISIBLE

                textView.setTextColor(0xFFFF7385.toInt());
                textView.helper.backgroundColorNormal = 0x1AFF7385;
                textView.helper.backgroundColorUnable = 0x1AFF7385;
                textView.helper.backgroundColorPressed = 0x1AFF7385;
            }
        }
    }

    /**
     * Hooks for subclasses: by default the meaning is never covered, the phonetics are covered for
     * untested items, and low scores raise the alert.
     */
    protected open fun hasWordMeaningOverlay() = false;

    protected open fun hasWordPhoneticOverlay() = true;

    protected open fun showVoiceScoreAlert() = true;

    /**
     * Click hooks for the overlays and the view-meaning button; they do nothing unless a subclass
     * overrides them.
     */
    protected open fun onWordMeaningOverlayClick(view: View) {

    }

    protected open fun onWordPhoneticOverlayClick(view: View) {

    }
}
