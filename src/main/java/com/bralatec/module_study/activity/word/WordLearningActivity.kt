/*
 * Runs a word-memorizing session on top of the reading-test activity. It reads the task from the
 * intent, loads that task's words as reading test items, and moves through them. Each Next click
 * goes from onShowNextClick to markAWordLearned, whose view-model result either opens the finish
 * screen or shows the next word. A word is marked only once per question id, tracked in
 * learnedQuestions. Back presses go through handleBackPressed, which may load exit reasons, show
 * the exit dialog at most once per day and submit the chosen reasons, and every exit-reason
 * outcome ends in finish.
 */
package com.bralatec.module_study.activity.word

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.bean.study.WordLearningExitReasonEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.store.CommonSharedPrefs
import com.bralatec.lib_base.util.OnSingleClickListener
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.utils.AppGuideHelper
import com.bralatec.lib_common.utils.EnglishWordHelperKt
import com.bralatec.module_study.R
import com.bralatec.module_study.data.WordTestModels.WordReadingTestItem
import com.bralatec.module_study.databinding.LayoutRecordSectionForLearningBinding
import com.bralatec.module_study.dialog.StudyingExitDialog
import com.bralatec.module_study.helper.UserVoiceStateHelper
import com.bralatec.module_study.helper.voice.shengchi.WordVoiceScoreHelperV2
import com.bralatec.module_study.vm.EnglishWordTestViewModel
import java.util.ArrayList

class WordLearningActivity : StudyWordReadingTestActivity() {

    companion object {

        /**
         * The task travels as a Serializable under "word_task_entity", and initView reads it back
         * under the same key, so the two must match.
         */
        @JvmStatic
        fun getLaunchIntent(context: Context, taskEntity: ReciteWordTaskEntity): Intent {
            val bundle = Bundle()
            bundle.putSerializable("word_task_entity", taskEntity)
            return AbsBaseActivity.getActivityIntent(context, null, bundle, WordLearningActivity::class.java)
        }
    }

    /**
     * Assigned in initView before super.initView runs, so base-class hooks that ask for the word
     * count or task id during setup already see it. While it is null the count is 0 and the id is
     * "".
     */
    private var wordTask: ReciteWordTaskEntity? = null
    /**
     * 针对任务中的每个单词，防止重复请求；
     */
    private val learnedQuestions: MutableSet<String> = mutableSetOf()
    /**
     * Three states drive handleBackPressed: null means not loaded yet (load, then decide), empty
     * means loaded with no reasons (finish), and non-empty means show the dialog.
     */
    private var exitReasons: List<WordLearningExitReasonEntity>? = null

    private fun getCurrentWordTask(): ReciteWordTaskEntity? {
        return wordTask
    }

    /**
     * Becomes getAllWordsCount for the base class. A task with targetWordCount 20 reports 20
     * words, and no task reports 0.
     */
    private fun getCurrentWordTaskDailyStudyWordCount(): Int {
        return getCurrentWordTask()?.targetWordCount ?: 0
    }

    private fun getCurrentWordTaskId(): String {
        return getCurrentWordTask()?.id ?: ""
    }

    override fun hasWordPhoneticOverlay(): Boolean {
        return false
    }

    /**
     * Only the meaning overlay is enabled; onWordMeaningOverlayClick is where the learner removes
     * it for the current item.
     */
    override fun hasWordMeaningOverlay(): Boolean {
        return true
    }

    override fun getAllWordsCount(): Int {
        return getCurrentWordTaskDailyStudyWordCount()
    }

    override fun getTestWordsCount(): Int {
        return super.getTestWordsCount()
    }

    override fun readArgs() {
        // nothing
    }

    override fun getTestTypeName(): CharSequence {
        return "单词记忆"
    }

    override fun getLoadingUiRoot(): View? {
        return super.getLoadingUiRoot()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before super.initView, because the base setup calls back into the
        // task-dependent overrides above.
        wordTask = intent.getSerializableExtra("word_task_entity") as ReciteWordTaskEntity?

        super.initView(savedInstanceState)

        binding.widgetTopBar.setOnBackClickListener(OnSingleClickListener({
            handleBackPressed()
        }, 1000))

        // The base "next" action is hidden because advancing is driven by the learning record
        // section's own button, wired in initRecordSectionLayout.
        binding.layoutBottomActionBar.visibility = View.VISIBLE
        binding.layoutRecordSection.translationY = 0f
        binding.layoutActionViewWordCn.visibility = View.VISIBLE
        binding.layoutActionViewNext.visibility = View.GONE
        showWordPhoneticOverlay(hasWordPhoneticOverlay())
        binding.tvWordPlayAutoCheckbox.visibility = View.VISIBLE

        // Prefetch with isExit=false caches the reasons without closing the page, so a later back
        // press can show the dialog at once. The prefetch is skipped if the dialog was already
        // shown today.
        if (!CommonSharedPrefs.hasShownStudyingExitReasonToday()) {
            loadPendingStudyExitReasons(false)
        }
    }

    override fun getInitialPendingTestItemIndex(): Int {
        return 0
    }

    override fun onNewWordTestItemCreated(item: WordReadingTestItem) {
        super.onNewWordTestItemCreated(item)
    }

    override fun getFirstTestItemIndex(): Int {
        return super.getFirstTestItemIndex()
    }

    override fun showVoiceScoreAlert(): Boolean {
        return false
    }

    override fun initViewObservable() {

        // The pair's first value says whether the load came from an exit attempt, and second is
        // the reason list. A prefetch only stores the list, while an exit load finishes on an
        // empty list or shows the dialog otherwise.
        viewModel.exitReasonNotifier.observe(this) {
            exitReasons = it.second
            if (it.first) {
                // exit
                if (exitReasons.isNullOrEmpty()) {
                    finish()
                } else {
                    showExitDialog()
                }
            }
        }

        // A failed prefetch leaves exitReasons null, so the next back press retries the load with
        // isExit=true. A failure during an exit just closes the page.
        viewModel.exitReasonErrorNotifier.observe(this) {
            if (it.first) {
                finish()
            }
        }

        // Success and failure of the submission both close the page, so a network error never
        // traps the user.
        viewModel.submitExitReasonNotifier.observe(this) {
            finish()
        }

        viewModel.submitExitReasonErrorNotifier.observe(this) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatManager.getInstance(applicationContext)
            .trackEvent("HH-4-2-2", true, "", "", "")
    }

    override fun initRecordSectionLayout() {
        val recordBinding = LayoutRecordSectionForLearningBinding.inflate(layoutInflater, binding.layoutRecordSection, true)

        // Clicks are debounced at 400 ms. The button advances only when there is a current item
        // and the base class reports a following one; otherwise it shows a toast.
        ClickUtils.applyGlobalDebouncing(arrayOf(recordBinding.layoutActionNextTestItem), 400) { view ->
            if (view === recordBinding.layoutActionNextTestItem) {
                if (currentWordTestItem != null && hasNextTestItem(currentWordTestItem!!)) {
                    onShowNextClick()
                } else {
                    ToastUtils.showShort("没有下一题了")
                }
            }
        }

        // The helper is replaced and set up here, so every record, play and reset view in the
        // learning layout is bound to it.
        voiceStateHelper = UserVoiceStateHelperEx()

        voiceStateHelper?.apply {

            val actionRecordVoice = UserVoiceStateHelper.ActionViewRecordVoice(
                    recordBinding.layoutActionRecordVoice,
                    recordBinding.tvRecordStatus,
                    recordBinding.ivActionRecordVoice,
                        binding.tvRecordingHint,
                            recordBinding.viewRecordingBackground)

            val actionPlayRecordVoice = UserVoiceStateHelper.ActionViewPlayRecordVoice(
                    recordBinding.layoutActionPlayVoice,
                    recordBinding.tvPlayVoiceStatus,
                    recordBinding.ivActionPlayRecord,
                    null)

            val actionReset = UserVoiceStateHelper.ActionViewResetVoice(
                    recordBinding.layoutActionRecordCancel,
                    recordBinding.tvActionRecordCancel,
                    recordBinding.ivActionRecordCancel)

            // The callback holds the learning binding so the base callback can update this
            // layout's views.
            val callback = VoiceStateCallbackImplV2().apply {
                this.recordBinding = recordBinding
            }
            setup(this@WordLearningActivity, actionRecordVoice, actionPlayRecordVoice, actionReset, binding.tvReadingTestScoreOrScoring, callback)
        }
    }

    /**
     * The "task words finished" error means nothing is left to learn, so the page shows a centered
     * toast and closes instead of using the base error UI.
     */
    override fun handleWordsQuestionsError(e: BusinessErrorException?) {
        if (EnglishWordTestViewModel.isTaskWordFinishedException(e)) {
            ToastUtil.showCenter("暂无新的单词需要学习");
            finish()
            return
        }

        super.handleWordsQuestionsError(e)
    }

    override fun interceptBackPressed(): Boolean {
        // Every back press is consumed and routed through the exit-reason flow.
        handleBackPressed()
        return true;
    }

    private fun handleBackPressed() {
        // Once the dialog has been shown today, back always finishes directly. Otherwise the
        // cached exitReasons decides, and a null cache defers the decision to the
        // exitReasonNotifier observer.
        if (!CommonSharedPrefs.hasShownStudyingExitReasonToday()) {
            if (exitReasons == null) {
                loadPendingStudyExitReasons(true)
            } else if (exitReasons!!.isEmpty()) {
                finish()
            } else {
                showExitDialog()
            }
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the timed event that onPause ends, so each visible period is measured separately.
        StatManager.getInstance(applicationContext)
            .trackEventStart("HH-4-2")
    }

    override fun onPause() {
        super.onPause()
        StatManager.getInstance(applicationContext)
            .trackEventEnd("HH-4-2", true, "", "bookid", getCurrentWordTask()?.plan?.book?.id)
        // The plan-changed event is posted only when the page is actually closing, not on every
        // pause.
        if (isFinishing) {
            CommonEventHelper.postPointsStudyWordPlanChanged(null);
        }

    }

    override fun showNext() {
        super.showNext()
    }

    override fun showPrevious() {
        super.showPrevious()
    }

    override fun onShowNext() {
        // Recording state is cleared only if the next index lies in 1 until size. For example,
        // index 2 of 5 questions gives 3 and clears, while the last item, index 4, gives 5 and
        // keeps its data.
        currentWordTestItem?.apply {
            val nextIndex = index + 1
            if (nextIndex > 0 && nextIndex < (allTestQuestions?.size ?: 0)) {
                // 切换到下一题前清除当前录音数据
                recordFilePath = null
                voiceStateHelper?.clearCurrentRecordData()
                // Deleting the score cache runs through RxJavas.executeTask rather than inline.
                RxJavas.executeTask {
                    WordVoiceScoreHelperV2.deleteCache()
                }
            }
        }
    }

    override fun onWordPhoneticOverlayClick(captionView: View) {
        super.onWordPhoneticOverlayClick(captionView)
    }

    override fun onWordMeaningOverlayClick(captionView: View) {
        // The flag is stored on the item, so the meaning stays uncovered for that item if it is
        // shown again.
        if (binding.layoutActionViewWordCn == captionView) {
            currentWordTestItem?.apply {
                this.wordMeaningOverlayVisible = false
                showWordMeaningOverlay(false)
            }
        }
    }

    private fun showGuide(){
        // The guide is keyed by "word_learning" and uses the common word-learning guide layout.
        AppGuideHelper.showActivityPageGuide(
            true,
            "word_learning",
            this,
            listOf(R.layout.common_view_guide_word_learning)
        )
    }

    override fun loadWordTaskQuestions() {
        if (lifecycleOwner == null) {
            return
        }

        showPageLoading(null)
        viewModelInternal?.apply {
            // Old observers are removed first, so a repeated load does not deliver each result to
            // several observers.
            this.wordReadingQuestionsNotifier.removeObservers(lifecycleOwner!!)
            this.wordReadingQuestionsErrorNotifier.removeObservers(lifecycleOwner!!)

            this.wordReadingQuestionsNotifier.observe(lifecycleOwner!!) {
                allTestQuestions = it
                // An empty question list shows the empty state. Otherwise the guide appears and
                // the base class picks which item to show.
                if (it.size == 0) {
                    showWordsQuestionEmpty()
                } else {
                    showPageContent()
                    showGuide()
                    showProperWordTestItem()
                }
            }

            this.wordReadingQuestionsErrorNotifier.observe(lifecycleOwner!!) {
                handleWordsQuestionsError(it)
            }

            getTaskWordsAsReadingTest(getCurrentWordTaskId())
        }
    }

    private fun markAWordLearned(taskId: String) {
        if (lifecycleOwner == null) {
            return;
        }
        // The item is captured when the request is sent. The observer compares it with the item
        // current when the result arrives, and a mismatch means the user has moved on, so the
        // result is logged and ignored.
        val questionItem = currentWordTestItem
        if (questionItem != null) {
            val word = questionItem.question.word
            val expectWord = EnglishWordHelperKt.getEnglishWord(word)

            viewModel.wordLearnMarkNotifier.removeObservers(lifecycleOwner!!)
            viewModel.wordLearnMarkNotifier.observe(lifecycleOwner!!) {
                val latestTestItem = currentWordTestItem
                if (latestTestItem != questionItem) {
                    Log.e("WordLearningActivity", "markAWordLearned wordLearnMarkNotifier error ${questionItem.index} wordText=${expectWord}")
                    Log.e("WordLearningActivity", "markAWordLearned wordLearnMarkNotifier old ${questionItem}, ${questionItem.question}")
                    Log.e("WordLearningActivity", "markAWordLearned wordLearnMarkNotifier new ${latestTestItem}, ${latestTestItem?.question}")
                    return@observe
                }

                Log.e("WordLearningActivity", "markAWordLearned wordLearnMarkNotifier success ${questionItem.index} wordText=${expectWord}")

                // On success the question key is recorded, so later Next clicks on this word skip
                // the request. A non-null third value opens the finish screen with that value;
                // otherwise the last question opens the plain finish screen, and any other
                // question shows the next one.
                if (it.first) {
                    val taskFinished = it.third
                    // 记录当前单词任务已经学习过的单词
                    val correctedQuestionKey = extractQuestionId(questionItem)
                    learnedQuestions.add(correctedQuestionKey)

                    if (taskFinished != null) {
                        val intentStativityStopWordTask= StudyWordTaskFinishActivity.getLaunchIntent(
                            this,
                            word,
                            taskFinished)
                        // CLEAR_TOP with SINGLE_TOP reuses an existing finish-screen instance
                        // instead of stacking a new one.
                        intentStativityStopWordTask.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        startActivity(intentStativityStopWordTask)
                       finish()
                    } else {
                        if (isLastQuestion()) {
                            val intentStativityFinishWordTask=StudyWordTaskFinishActivity.getLaunchIntent(
                                this,
                                word
                            )
                            intentStativityFinishWordTask.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(intentStativityFinishWordTask)
                            finish()
                        } else {
                            showNext()
                        }
                    }
                } else {
                    // A failed mark only logs, and the learner stays on the same word and may
                    // press Next again.
                    Log.e("WordLearningActivity", "wordLearnMarkNotifier error ${it.forth}")
                }
            }

            // Sends the plain English form of the word, with "" when the word id is null.
            viewModel.markAWordLearned(taskId, expectWord, word?.wordId ?: "")
        }
    }

    override fun onShowNextClick() {
        val taskId = getCurrentWordTaskId();
        if (taskId != null) {
            // This path needs a current item; its question key decides whether the server still
            // needs a mark for this word.
            val questionItem = currentWordTestItem
            val correctedQuestionKey = extractQuestionId(questionItem!!)

            if (learnedQuestions.contains(correctedQuestionKey)) {
                // An already-learned last question goes straight to the finish screen and records
                // the completion event, without a second request.
                if (isLastQuestion()) {
                    startActivity(StudyWordTaskFinishActivity.getLaunchIntent(
                        this, questionItem.wordQuestion!!.word))
                    finish()
                    StatManager.getInstance(applicationContext)
                        .trackEvent("HH-4-2-3", true, "", "", "")
                } else {
                    showNext()
                }
            } else {
                markAWordLearned(taskId)
            }
        }
    }

    private fun showExitDialog() {
        // 记录本次学习任务结束前的退出原因收集
        CommonSharedPrefs.markShownStudyingExitReasonToday()

        val dialog = StudyingExitDialog(exitReasons as ArrayList<WordLearningExitReasonEntity>)
        dialog.setOnExitListener(object : StudyingExitDialog.OnExitListener {
            override fun onExit(reasons: List<WordLearningExitReasonEntity>) {
                // Leaving with no reasons closes at once. Chosen reasons are submitted, and the
                // submit observers then close the page.
                if (reasons.isEmpty()) {
                    finish()
                } else {
                    submitExitReason(reasons)
                }
            }

            override fun onContinue() {

            }
        })
        dialog.show(supportFragmentManager, "StudyingExitDialog")
    }

    private fun loadPendingStudyExitReasons(isExit: Boolean) {
        viewModel.loadPendingStudyExitReasons(isExit)
    }

    private fun submitExitReason(reasonType: List<WordLearningExitReasonEntity>) {
        // Only each entity's reasonType is sent, in the order the dialog returned them.
        viewModel.submitExitReason(reasonType.map { it.reasonType })
    }

    /**
     * Stores each recording's outcome on the current test item so it stays with that word.
     */
    private inner class VoiceStateCallbackImplV2 : BaseVoiceStateCallback<LayoutRecordSectionForLearningBinding>() {

        override fun onInitializedOrReset(word: String, isReset: Boolean, hasScore: Boolean) {
            super.onInitializedOrReset(word, isReset, hasScore)
        }

        override fun onRecordAndScoreFinished(word: String, score: Int, filePath: String?) {
            super.onRecordAndScoreFinished(word, score, filePath)

            val wordTestItem = currentWordTestItem
            if (wordTestItem != null) {
                // Only the first score is kept. For example, a first recording scoring 80 and a
                // re-recording scoring 90 leaves score "80", while the file path still points to
                // the newer recording.
                if (wordTestItem.score.isNullOrEmpty()) {
                    wordTestItem.apply {
                        this.score = score.toString()
                    }
                }

                wordTestItem.apply {
                    // The path and tested flag are updated on every recording; onShowNext clears
                    // the path when moving on.
                    this.recordFilePath = filePath
                    this.tested = true
                }
            }
        }

        override fun onRestoreFromScoreFinished(word: String, lastScore: Int?) {
            super.onRestoreFromScoreFinished(word, lastScore)
        }
    }
}
