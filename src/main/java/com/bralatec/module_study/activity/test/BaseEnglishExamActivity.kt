/*
 * Runs a timed English exam, or a read-only review of a finished one, as a non-swipeable ViewPager
 * of question pages, and acts as the EnglishLevelTestContainer those pages call back into.
 * loadData asks the view model for the questions and wraps them, then setupView installs the
 * adapter and selects page 0, which starts one countdown for the whole exam sized from the server
 * end time. Pages register their test items through onTargetTestItemCreated and report answers
 * through requestCancelTimerOrFinishCurrentQuestion. That method submits once per question id,
 * caches the result, lets the page show it, then advances after a delay. Past the last page the
 * timer is cancelled and, outside review mode, the exam result is fetched and shown in a dialog;
 * result, timeout and give-up paths post event 200 with the course id. Review mode hides the
 * timer, shows previous/next buttons and marks every created item as already tested.
 */
package com.bralatec.module_study.activity.test

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.VibrateUtils
import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple4
import com.bralatec.lib_base.bean.study.BaseEnglishTestEntity
import com.bralatec.lib_base.bean.study.EnglishExamResultStaticsEntity
import com.bralatec.lib_base.bean.study.WordTestResultEntity
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.common.PermissionsExplainHelper
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.dialog.ConfirmDialogEx
import com.bralatec.lib_common.widget.MyCountDownTimer
import com.bralatec.lib_common.widget.TextViewCountDownTimer
import com.bralatec.module_study.data.EnglishLevelQuestionWrapper
import com.bralatec.module_study.data.EnglishLevelTestChild
import com.bralatec.module_study.data.EnglishLevelTestContainer
import com.bralatec.module_study.data.WordTestModels
import com.bralatec.module_study.databinding.ActivityEnglishExamBinding
import com.bralatec.module_study.helper.event.StudyModuleEventHelperInternal
import com.bralatec.module_study.vm.EnglishWordTestViewModel
import java.util.Formatter
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.math.ceil

/**
 * Declared open; subclasses can build launch intents with writeLaunchIntentArgs, whose keys
 * onCreate reads back.
 */
open class BaseEnglishExamActivity : BaseStateActivity<ActivityEnglishExamBinding, EnglishWordTestViewModel>(), EnglishLevelTestContainer {

    companion object {
        /**
         * 时间(秒)
         */
        const val DEFAULT_QUESTION_TIMEOUT_SECOND = 30


        /**
         * Fallback delay in ms before advancing when no page is attached to report its own answer
         * display time.
         */
        const val DEFAULT_DURATION_DISPLAY_ANSWER_WHEN_FINISHED = 1000L
        /**
         * Sentinel, not a duration: a page returning -99 from
         * onSubmitFinishedAndDisplayQuestionTestResult keeps the pager where it is, leaving the
         * advance to a later requestDisplayNextOrFinishTest call.
         */
        const val DEFAULT_DURATION_DISPLAY_ANSWER_MAX = -99L

        /**
         * Compile-time switch read by recordPermissions; when true only RECORD_AUDIO is checked
         * and requested.
         */
        const val requireRecordPermission = false

        /**
         * The extra keys are private, so launches must go through writeLaunchIntentArgs, and
         * onCreate reads them back under the same names.
         */
        private const val KEY_COURSE_ID = "_key_course_id_"
        private const val KEY_IS_REVIEW = "_key_is_review_"
        private const val KEY_EXAM_ID = "_key_exam_id_"

        /**
         * Writes the three extras that onCreate reads; examId may be null and is only passed to
         * the loader in review mode.
         */
        @JvmStatic
        protected fun writeLaunchIntentArgs(
            intent: Intent,
            courseId: String,
            isReviewMode: Boolean,
            examId: String?
        ) {
            intent.putExtra(KEY_COURSE_ID, courseId)
            intent.putExtra(KEY_IS_REVIEW, isReviewMode)
            intent.putExtra(KEY_EXAM_ID, examId)
        }
    }

    private var targetCourseId: String? = null
    private var reviewExamId: String? = null
    private var hasRequestPermission = false
    private var isReviewMode = false
    /**
     * Questions in pager order; their indices are the pager positions used by every position-based
     * lookup here.
     */
    private val englishTestQuestions = arrayListOf<EnglishLevelQuestionWrapper>()
    /**
     * Items reported by pages, matched to questions by their wordQuestion reference rather than by
     * index.
     */
    private val allTestItems = arrayListOf<WordTestModels.BaseWordTestItem>()
    /**
     * Ids the server accepted an answer for; a second finish request for such an id replays the
     * result instead of resubmitting.
     */
    private val submittedQuestions = linkedSetOf<String>()
    /**
     * Server result per question id, handed back to pages through getSubmittedTestResult.
     */
    private val submittedQuestionsAnswers = linkedMapOf<String, WordTestResultEntity>()
    /**
     * One timer for the whole exam, not per question; null when none is running or after a cancel.
     */
    private var globalCountDownTimer: MyCountDownTimer? = null
    /**
     * Set only by pauseCountDownTimer, so resume acts only on a timer that was actually paused.
     */
    private var isTimerPaused = false

    /**
     * Page last reported by onTestPageDisplayed; result, timeout and navigation notices go to it.
     */
    private var currentTestPage: EnglishLevelTestChild? = null
    private var currentTestPageIndex: Int = 0

    /**
     * Main-thread handler for delayed starts and advances; onDestroy clears all its pending posts.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var testStartedAt: Long = -1
    private var testStartedAtAbsolute: Long = -1
    /**
     * Seconds for the exam countdown; replaced from the server end time when the questions arrive.
     */
    private var globalTimeout: Int = 100
    /**
     * Absolute end time in ms from the exam questions response; -1 until loaded.
     */
    private var examEndTime = -1L

    override fun isReviewMode(): Boolean {
        return isReviewMode
    }

    /**
     * Returns null for a question with no accepted submission.
     */
    override fun getSubmittedTestResult(questionId: String): WordTestResultEntity? {
        return submittedQuestionsAnswers.get(questionId)
    }

    /**
     * False for an empty list, so no position counts as last before the questions load.
     */
    override fun isLastTestQuestion(pos: Int): Boolean {
        return englishTestQuestions.size > 0 && pos == englishTestQuestions.size - 1
    }

    private fun isFirstTestQuestion(pos: Int): Boolean {
        return englishTestQuestions.size > 0 && pos == 0
    }

    override fun getTargetTestQuestion(pos: Int): EnglishLevelQuestionWrapper {
        return findTargetTestQuestion(pos)
    }

    override fun getTargetTestItem(pos: Int): WordTestModels.BaseWordTestItem? {
        return findTargetTestItem(pos)
    }

    /**
     * Insertion at pos shifts later items right, and ArrayList throws if pos is larger than the
     * current count.
     */
    override fun onTargetTestItemCreated(pos: Int, item: WordTestModels.BaseWordTestItem) {
        if (isReviewMode) {
            //回看模式默认已经测试
            item.isTested = true
        }
        allTestItems.add(pos, item)
    }

    /**
     * Only changes views in review mode; exam mode hides the navigation bar in initView instead.
     * With one question, position 0 is both first and last, and the first-position branch is the
     * one taken.
     */
    private fun updateTopNavigationButtonsVisibility(pos: Int) {
        if (isReviewMode) {
            if (englishTestQuestions.size > 0) {
                if (isFirstTestQuestion(pos)) {
                    binding.tvWordPreviousHint.visibility = View.INVISIBLE
                    binding.ivWordActionPrevious.visibility = View.INVISIBLE

                    binding.tvActionViewNextHint.visibility = View.VISIBLE
                    binding.tvActionViewNext.visibility = View.VISIBLE
                } else if (isLastTestQuestion(pos)) {
                    binding.tvWordPreviousHint.visibility = View.VISIBLE
                    binding.ivWordActionPrevious.visibility = View.VISIBLE

                    binding.tvActionViewNextHint.visibility = View.INVISIBLE
                    binding.tvActionViewNext.visibility = View.INVISIBLE
                } else {
                    binding.tvWordPreviousHint.visibility = View.VISIBLE
                    binding.ivWordActionPrevious.visibility = View.VISIBLE

                    binding.tvActionViewNextHint.visibility = View.VISIBLE
                    binding.tvActionViewNext.visibility = View.VISIBLE
                }
            } else {
                binding.tvWordPreviousHint.visibility = View.INVISIBLE
                binding.ivWordActionPrevious.visibility = View.INVISIBLE

                binding.tvActionViewNextHint.visibility = View.INVISIBLE
                binding.tvActionViewNext.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Runs for each page shown; only position 0 starts the countdown, posted 50 ms later and
     * dropped if the activity is no longer active by then.
     */
    protected fun onTestPageSelected(position: Int) {
        updateEnglishTestProgress(position)

        updateTopNavigationButtonsVisibility(position)

        if (position == 0) {
            handler.postDelayed({
                if (!isUiActive()) {
                    return@postDelayed
                }
                startCountDownTimer(globalTimeout)
            }, 50)
        }
    }

    /**
     * Records the visible page so later callbacks target it and getCurrentWordTestItem resolves
     * the same position.
     */
    override fun onTestPageDisplayed(pos: Int, child: EnglishLevelTestChild, startTimer: Boolean) {
        currentTestPage = child
        currentTestPageIndex = pos
    }

    override fun requestDisplayNextOrFinishTest() {
        displayNextQuestion()
    }

    /**
     * On the last position the exam timer is stopped whether or not the question finishes, so the
     * timeout dialog cannot appear during the final submission.
     */
    override fun requestCancelTimerOrFinishCurrentQuestion(pos: Int, isFinishQuestion: Boolean) {
        if (isLastTestQuestion(pos)) {
            cancelCountDownTimer()
        }

        if (isFinishQuestion) {
            // Non-null assertion: the page at pos must have registered its item through
            // onTargetTestItemCreated before asking to finish.
            val baseItem = findTargetTestItem(pos)!!
            val questionId = extractQuestionId(baseItem)
            // Already submitted: replay the result display and advance with no network call. The
            // page's return value picks the delay, e.g. 1500 advances after 1.5 s, 0 or less
            // advances at once, and -99 stays put.
            if (submittedQuestions.contains(questionId)) {
                val answerShowDuration =
                    currentTestPage?.onSubmitFinishedAndDisplayQuestionTestResult() ?: DEFAULT_DURATION_DISPLAY_ANSWER_WHEN_FINISHED
                if (DEFAULT_DURATION_DISPLAY_ANSWER_MAX != answerShowDuration) {
                    displayNextQuestionDelay(answerShowDuration)
                }
            } else {
                // A null result means the submission failed, so the page shows its error state and
                // the pager does not move.
                submitAQuestion(pos, object : RunnableEx<WordTestResultEntity?> {
                    override fun run(t: WordTestResultEntity?): Boolean {
                        if(t != null) {
                            submittedQuestionsAnswers[questionId] = t
                            val answerShowDuration =
                                currentTestPage?.onSubmitFinishedAndDisplayQuestionTestResult() ?: DEFAULT_DURATION_DISPLAY_ANSWER_WHEN_FINISHED
                            if (DEFAULT_DURATION_DISPLAY_ANSWER_MAX != answerShowDuration) {
                                displayNextQuestionDelay(answerShowDuration)
                            }
                        } else {
                            currentTestPage?.onSubmitFinishedAndError()
                        }
                        return true
                    }
                })
            }
        }
    }

    /**
     * Returns true only if the permissions are already granted; otherwise a request is started and
     * false is returned at once.
     */
    override fun checkAndRequestAudioPermission(): Boolean {
        return checkPermissionsAndRecord()
    }

    // With the flag false, both RECORD_AUDIO and READ_PHONE_STATE are needed; the check and the
    // request below use the same list.
    private val recordPermissions: Array<String>
        get() = if (requireRecordPermission) {
            arrayOf(Manifest.permission.RECORD_AUDIO)
        } else {
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        }

    /**
     * next runs synchronously with true when already granted, or later from the request callbacks
     * with the user's outcome.
     */
    private fun checkPermissionsAndRecord(next: RunnableEx<Boolean>? = null): Boolean {
        val granted = PermissionUtils.isGranted(*recordPermissions)
        if (granted) {
            if (next != null) {
                next.run(true)
            }
            return true
        } else {
            requestRecordPermission(next)
            return false
        }
    }

    /**
     * The explain step continues the system request immediately and shows an explanation overlay
     * after a delay; both result callbacks hide it again.
     */
    private fun requestRecordPermission(next: RunnableEx<Boolean>? = null) {
        val permissionUtils = PermissionUtils.permission(*recordPermissions)
        permissionUtils.callback(object : PermissionUtils.FullCallback {
            override fun onGranted(granted: MutableList<String>) {
                PermissionsExplainHelper.hideExplain()
                if (next != null) {
                    next.run(true)
                }
            }

            override fun onDenied(
                deniedForever: MutableList<String>,
                denied: MutableList<String>
            ) {
                PermissionsExplainHelper.hideExplain()
                // Toast when any permission was refused, whether temporarily or forever.
                if (denied.isNotEmpty() || deniedForever.isNotEmpty()) {
                    ToastUtil.showCenter("您未授予录音权限，请在设置页面手动开启")
                }
                if (next != null) {
                    next.run(false)
                }
            }
        })
            .explain { activity, denied, shouldRequest ->
                shouldRequest.start(true)
                val explain = resources.getString(R.string.common_permission_explain_audio)
                PermissionsExplainHelper.showExplainDelayed(explain)
            }.request()
    }

    /**
     * Uses the index from onTestPageDisplayed, not the pager's current item.
     */
    private fun getCurrentWordTestItem(): WordTestModels.BaseWordTestItem? {
        return findTargetTestItem(currentTestPageIndex)
    }

    protected val lifecycleOwner: LifecycleOwner
        get() = this

    private fun extractQuestionId(baseItem: WordTestModels.BaseWordTestItem): String {
        return baseItem.extractQuestionId()
    }

    /**
     * Sends the page's stored answer as the audio path argument; the item and its answer are
     * asserted non-null, so this must run only after the page has an answer.
     */
    private fun submitAQuestion(
        currentItem: Int,
        runnable: RunnableEx<WordTestResultEntity?>? = null
    ) {
        val baseItem = findTargetTestItem(currentItem)!!
        submitTestAnswerInternal(
            currentItem,
            baseItem.currentUserTestQuestionAnswer!!, true, true, runnable
        )
    }

    /**
     * Each call replaces the previous observer on the shared answer notifier, so only the latest
     * submission's callback runs.
     */
    private fun submitTestAnswerInternal(
        currItem: Int,
        answerAudioPath: String?,
        showLoading: Boolean,
        showError: Boolean,
        runnable: RunnableEx<WordTestResultEntity?>? = null
    ) {
        if (lifecycleOwner == null) {
            return
        }
        val baseItem = findTargetTestItem(currItem)
        if (baseItem != null) {
            val examId = baseItem.getExamId()
            val wordQuestion = baseItem.wordQuestion!!
            val questionId = wordQuestion.testQuestionId

            val wordTestAnswerPosterNotifier: UnPeekLiveData<Tuple4<Boolean, String, WordTestResultEntity, BusinessErrorException>> =
                viewModel.wordTestAnswerPosterNotifier

            wordTestAnswerPosterNotifier.removeObservers(lifecycleOwner)

            // Results apply only if the submitted item is still the current one; a result arriving
            // after the user moved on is logged and dropped, and its runnable never runs.
            wordTestAnswerPosterNotifier.observe(lifecycleOwner) { resultTuple ->
                val currentWordTestItem = getCurrentWordTestItem()
                if (baseItem == currentWordTestItem) {
                    val success = resultTuple.first
                    // On success the id is marked submitted before the runnable runs, so a
                    // repeated finish request takes the replay path.
                    if (success) {
                        val resultEntity = resultTuple.third
                        submittedQuestions.add(questionId)
                        submittedQuestionsAnswers[questionId] = resultEntity

                        if (runnable != null) {
                            runnable.run(resultEntity)
                        }
                    } else {
                        if (runnable != null) {
                            runnable.run(null)
                        }
                    }
                } else {
                    Log.e("WordLearningActivity", "wordTestAnswerPosterNotifier error")
                    Log.e("WordLearningActivity", "wordTestAnswerPosterNotifier old $baseItem, $wordQuestion")
                    Log.e("WordLearningActivity", "wordTestAnswerPosterNotifier new $currentWordTestItem, ${currentWordTestItem?.wordQuestion}")
                }
            }

            // The observer is in place before the request is sent, so the reply cannot arrive
            // unobserved.
            viewModel.submitAWordTestAnswer(answerAudioPath, examId, questionId, showLoading, showError)
        }
    }

    private fun findTargetTestQuestion(pos: Int): EnglishLevelQuestionWrapper {
        return englishTestQuestions[pos]
    }

    /**
     * Linear scan by question reference; returns the first match, or null when the page for pos
     * has not registered yet. An out-of-range pos throws from getTargetTestQuestion.
     */
    private fun findTargetTestItem(pos: Int): WordTestModels.BaseWordTestItem? {
        val targetTestQuestion: EnglishLevelQuestionWrapper = getTargetTestQuestion(pos)
        var targetTestItem: WordTestModels.BaseWordTestItem? = null
        for (allTestItem in allTestItems) {
            if (allTestItem.wordQuestion == targetTestQuestion.question) {
                targetTestItem = allTestItem
                break
            }
        }
        return targetTestItem
    }

    /**
     * Timer expiry: a 50 ms vibration, then a modal dialog offering to fetch results or leave,
     * then the page is told to stop.
     */
    private fun onQuestionTestTimeout() {
        VibrateUtils.vibrate(50)

        showExamTimeoutDialog()
        currentTestPage?.onTestTimeout()
    }

    /**
     * Zero or negative durations advance immediately; positive ones are posted to the main handler
     * and dropped if the activity is destroyed first.
     */
    private fun displayNextQuestionDelay(duration: Long) {
        if (duration <= 0) {
            displayNextQuestion()
        } else {
            handler.postDelayed({ displayNextQuestion() }, duration)
        }
    }

    /**
     * No-op on the first page.
     */
    private fun displayPreviousQuestion() {
        val pager = binding.viewPager
        val currentItem = pager.currentItem
        val previousItem = currentItem - 1
        if (previousItem >= 0) {
            currentTestPage?.onDisplayPreviousQuestion()

            pager.setCurrentItem(previousItem, true)
        }
    }

    /**
     * Moving forward tells the current page first, then animates the pager, which triggers
     * onTestPageSelected for the new position. Past the last page the timer stops, and only exam
     * mode goes on to the result query; review mode stays on the last page.
     */
    private fun displayNextQuestion() {
        val pager = binding.viewPager
        val currentItem = pager.currentItem
        val nextItem = currentItem + 1
        if (nextItem < englishTestQuestions.size) {
            currentTestPage?.onDisplayNextOrFinishAllQuestion()

            pager.setCurrentItem(nextItem, true)
        } else {
            cancelCountDownTimer()
            currentTestPage?.onDisplayNextOrFinishAllQuestion()

            if (!isReviewMode) {
                onTestFinished()
            }
        }
    }

    /**
     * Needs a current item only for its exam id; if none is registered, nothing is requested. Old
     * observers are removed so a retry from the error dialog does not stack callbacks.
     */
    private fun queryAndShowExamResult() {
        val currentWordTestItem = getCurrentWordTestItem()
        if (currentWordTestItem != null) {
            val examResultNotifier = viewModel.examResultNotifier
            val owner = lifecycleOwner
            examResultNotifier.removeObservers(owner)
            viewModel.examResultErrorNotifier.removeObservers(owner)

            // The completion event is posted before the result dialog opens.
            viewModel.examResultNotifier.observe(owner) {
                notifyCourseExamFinished(it)
                showExamResultDialog(it)
            }

            viewModel.examResultErrorNotifier.observe(owner) {
                showExamResultRetryDialog()
            }
            viewModel.loadEnglishExamResult(currentWordTestItem.examId, true)
        }
    }

    private fun onTestFinished() {
        //普通模式弹出考试结果
        queryAndShowExamResult()
    }

    /**
     * Event code 200 carries the course id with the result; the timeout and give-up variant below
     * sends the same code with a null result.
     */
    private fun notifyCourseExamFinished(result: EnglishExamResultStaticsEntity) {
        StudyModuleEventHelperInternal.postEvent(200, Tuple2(targetCourseId, result))
    }

    private fun notifyCourseExamTimeoutOrFinished() {
        //超时或者放弃考试
        StudyModuleEventHelperInternal.postEvent(200, Tuple2(targetCourseId, null))
    }

    /**
     * 暂停定时器
     */
    private fun pauseCountDownTimer() {
        // The flag is set only when a timer exists, which resumeCountDownTimer relies on.
        if (globalCountDownTimer != null) {
            globalCountDownTimer?.pause()
            isTimerPaused = true
        }
    }

    /**
     * 恢复从暂停位置启动定时器
     */
    private fun resumeCountDownTimer() {
        if (globalCountDownTimer != null && isTimerPaused) {
            binding.layoutCountDown.visibility = View.VISIBLE
            globalCountDownTimer?.resume()
            isTimerPaused = false
        }
    }

    /**
     * 取消定时器
     */
    private fun cancelCountDownTimer() {
        // Dropping the reference makes later pause and resume calls no-ops until a new timer
        // starts.
        globalCountDownTimer?.cancel()
        globalCountDownTimer = null
        binding.layoutCountDown.visibility = View.GONE
    }

    /**
     * Review mode never runs a timer. Any running timer is cancelled first so two never tick into
     * the same text view. E.g. 126 becomes a 126000 ms timer ticking every second, with '00s'
     * passed as the end text.
     */
    private fun startCountDownTimer(globalTimeoutSecond: Int) {
        if (isReviewMode) {
            return
        }

        if (globalCountDownTimer != null) {
            globalCountDownTimer?.cancel()
        }
        binding.layoutCountDown.visibility = View.VISIBLE
        globalCountDownTimer = TimerImpl(globalTimeoutSecond, 1000, binding.tvCountDownText, null, null, "00s")
        globalCountDownTimer?.start()
    }

    /**
     * Progress counts the shown question as done: index 2 of 10 gives '3/10' and 0.3 of the track,
     * e.g. 180 px of a 600 px track.
     */
    private fun updateEnglishTestProgress(currentIndex: Int) {
        val totalWidth = binding.viewTestProgressUnder.measuredWidth
        val totalQuestionsCount = englishTestQuestions.size
        if (totalQuestionsCount <= 0) {
            return
        }
        val finishedCount = currentIndex + 1
        val finishedPercentage: Float = finishedCount.toFloat() / totalQuestionsCount
        binding.tvTestProgress.text = "完成:${finishedCount}/$totalQuestionsCount"
        binding.tvTestProgressTop.text = "${finishedCount}/$totalQuestionsCount"
        // Before the first layout the track width is 0, so the bar width is set from a one-shot
        // layout listener that removes itself; if the view is already laid out, its measured width
        // is used directly.
        if (totalWidth <= 0) {
            val underView = binding.viewTestProgressUnder
            if (!ViewCompat.isLaidOut(underView) || underView.isLayoutRequested) {
                underView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)

                        if (isUiActive()) {
                            val layoutParams = binding.viewTestProgress.getLayoutParams()
                            layoutParams.width = (v.getMeasuredWidth() * finishedPercentage).toInt()
                            binding.viewTestProgress.setLayoutParams(layoutParams)
                        }
                    }
                })
            } else {
                if (isUiActive()) {
                    val layoutParams = binding.viewTestProgress.layoutParams
                    layoutParams.width = (underView.measuredWidth * finishedPercentage).toInt()
                    binding.viewTestProgress.layoutParams = layoutParams
                }
            }
        } else {
            val layoutParams = binding.viewTestProgress.getLayoutParams()
            layoutParams.width = (totalWidth * finishedPercentage).toInt()
            binding.viewTestProgress.layoutParams = layoutParams
        }
    }

    /**
     * When finishing, pending posts and the timer are cleared at pause rather than at destroy, so
     * a delayed advance or timeout cannot run while the activity leaves.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            handler.removeCallbacksAndMessages(null)

            cancelCountDownTimer()
        }
    }

    /**
     * Repeats the cleanup unconditionally; both calls tolerate a timer that is already cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)

        cancelCountDownTimer()
    }

    override fun shouldDisplayFloatingViewNow(floatingViewType: Int): Boolean {
        return false
    }

    override fun shouldShowAssistantView(): Boolean {
        return false
    }

    override fun layoutId(): Int {
        return com.bralatec.module_study.R.layout.activity_english_exam
    }

    /**
     * Extras are read before super.onCreate so any setup inside it that checks isReviewMode sees
     * the launch value; a missing review flag defaults to exam mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val intent = this.intent
        targetCourseId = intent.getStringExtra(KEY_COURSE_ID)
        isReviewMode = intent.getBooleanExtra(KEY_IS_REVIEW, false)
        reviewExamId = intent.getStringExtra(KEY_EXAM_ID)

        super.onCreate(savedInstanceState)
    }

    /**
     * Review mode shows the back and previous/next controls and hides the countdown; exam mode
     * hides navigation, so moving forward happens only through the pages' own requests.
     */
    override fun initView(savedInstanceState: Bundle?) {
        KeyboardUtils.fixAndroidBug5497(this)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)

        if (isReviewMode) {
            binding.layoutCountDown.visibility = View.GONE
            binding.layoutQuestionNavigationBar.visibility = View.VISIBLE
            binding.layoutTestProgressTop.visibility = View.VISIBLE
            binding.ivTitleBarNavBack.visibility = View.VISIBLE

            // All navigation buttons share one 400 ms debounce and one handler that dispatches by
            // view identity.
            ClickUtils.applyGlobalDebouncing(
                arrayOf(
                    binding.tvWordPreviousHint,
                    binding.ivWordActionPrevious,
                    binding.tvWordPreviousHint,
                    binding.ivWordActionPrevious,
                    binding.ivTitleBarNavBack,
                    binding.tvActionViewNextHint,
                    binding.tvActionViewNext,
                    binding.tvWordPreviousHint,
                    binding.ivWordActionPrevious
                ),
                400
            ) { view ->
                if (binding.ivTitleBarNavBack == view) {
                    finish()
                } else if (binding.tvActionViewNextHint == view || binding.tvActionViewNext == view) {
                    displayNextQuestion()
                } else if (binding.tvWordPreviousHint == view || binding.ivWordActionPrevious == view) {
                    displayPreviousQuestion()
                }
            }
        } else {
            binding.ivTitleBarNavBack.visibility = View.GONE
            binding.layoutCountDown.visibility = View.VISIBLE
            binding.layoutTestProgressTop.visibility = View.GONE
            binding.layoutQuestionNavigationBar.visibility = View.GONE
        }

        loadData()
    }

    /**
     * Each retry hook reruns loadData after the base handling.
     */
    override fun onPageEmptyRetryClick() {
        super.onPageEmptyRetryClick()

        loadData()
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()

        loadData()
    }

    override fun onPageErrorOrEmptyRootViewClick(forError: Boolean) {
        super.onPageErrorOrEmptyRootViewClick(forError)

        loadData()
    }

    /**
     * Observers are removed before being re-added, so a retry leaves one observer per notifier. On
     * success the remaining time becomes the countdown: an end time 125400 ms after the synced
     * clock gives ceil(125.4) = 126 s.
     */
    private fun loadData() {
        showPageLoading(null)

        val levelTestQuestionsNotifier = viewModel.levelTestQuestionsNotifier

        levelTestQuestionsNotifier.removeObservers(lifecycleOwner)
        viewModel.levelTestQuestionErrorNotifier.removeObservers(lifecycleOwner)
        viewModel.examQuestionsNotifier.removeObservers(lifecycleOwner)
        viewModel.examQuestionErrorNotifier.removeObservers(lifecycleOwner)
        viewModel.examQuestionsNotifier.observe(lifecycleOwner) {
            examEndTime = it.examEndTime
            globalTimeout = ceil((examEndTime - TimeSyncHelper.getAdjustCurrentTime()) / 1000.0).toInt()

            // Questions are appended, and the pager is then built over this list.
            englishTestQuestions.addAll(transformQuestions(it.questions!!))
            showPageContent()

            setupView()
        }

        viewModel.examQuestionErrorNotifier.observe(lifecycleOwner) { e ->
            handleLoadExamQuestionsError(e)
        }

        // Review mode loads both the questions and the stored results for the given exam id; exam
        // mode loads by course id only.
        if (isReviewMode) {
            viewModel.loadEnglishExamQuestionsAndResult(targetCourseId, reviewExamId)
        } else {
            viewModel.loadEnglishExamQuestions(targetCourseId)
        }
    }

    /**
     * Shows the error message and switches to the error page, whose retry hooks call loadData
     * again.
     */
    private fun handleLoadExamQuestionsError(e: BusinessErrorException) {
        ErrorHandler.showErrorMessage(e)

        showPageError(null, null)
    }

    /**
     * Wraps each entity one to one, keeping order, with the wrapper id taken from the question id.
     */
    private fun transformQuestions(q: List<BaseEnglishTestEntity>): List<EnglishLevelQuestionWrapper> {
        val wrapped = ArrayList<EnglishLevelQuestionWrapper>(q.size)
        for (entity in q) {
            val wrapper = EnglishLevelQuestionWrapper()
            wrapper.question = entity
            wrapper.id = entity.testQuestionId
            wrapped.add(wrapper)
        }
        return wrapped
    }

    /**
     * Swiping is disabled, so pages change only through setCurrentItem; offscreenPageLimit 1 keeps
     * one neighbour on each side alive.
     */
    private fun setupView(test: Boolean = false) {
        val pager = binding.viewPager

        pager.offscreenPageLimit = 1
        pager.setCanSwipe(false)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (!isUiActive()) {
                    return
                }
                onTestPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        pager.adapter = ExamFragmentAdapter(supportFragmentManager, englishTestQuestions)

        // ViewPager does not report the initial page through onPageSelected, so page 0 is selected
        // by hand to draw progress and start the timer.
        if (englishTestQuestions.size > 0) {
            onTestPageSelected(0)
        }
    }

    /**
     * In exam mode Back is consumed and asks for confirmation; in review mode it falls through to
     * the default behaviour.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键
            if (!isReviewMode) {
                showGiveUpDialog()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only cancel() acts: it posts the null-result event, stops the timer and closes the screen;
     * confirm() leaves the exam running.
     */
    private fun showGiveUpDialog() {
        ConfirmDialog.newInstance(
            "温馨提示", "确定要放弃考试吗？只有一次考试机会~", 16, "继续考试", "确定退出",
            object : ConfirmDialog.OnYesOrNoClickListener {
                override fun cancel() {
                    notifyCourseExamTimeoutOrFinished()

                    cancelCountDownTimer()

                    finish()
                }

                override fun confirm() {

                }
            }
        )
            .show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    /**
     * Shown when the result request fails; confirm retries queryAndShowExamResult, and cancel
     * posts the null-result event and closes. The dialog is not cancelable, so one of the two must
     * be chosen.
     */
    private fun showExamResultRetryDialog() {
        ConfirmDialogEx.IntentBuilder(this)
            .setCustomRootLayout(com.bralatec.module_study.R.layout.dialog_course_exam_result)
            .setCancelButtonText("关闭", null)
            .setConfirmButtonText("重试", null)
            .setCancelable(false)
            .setContent("抱歉出错了，点击重试按钮进行重试，点击取消关闭窗口。")
            .setTitle("出错了")
            .setHasCloseView(false)
            .setTitleIcon(0)
            .setIsFullCircleStyleButton(false)
            .setCallback(object : ConfirmDialog.OnYesOrNoClickListener {
                override fun cancel() {
                    notifyCourseExamTimeoutOrFinished()

                    this@BaseEnglishExamActivity.finish()
                }

                override fun confirm() {
                    queryAndShowExamResult()
                }
            })
            .show(supportFragmentManager, ConfirmDialogEx::class.java.simpleName)
    }

    /**
     * Same layout as the retry dialog; confirm fetches the result for the timed-out exam, and
     * cancel reports a timeout and closes.
     */
    private fun showExamTimeoutDialog() {
        ConfirmDialogEx.IntentBuilder(this)
            .setCustomRootLayout(com.bralatec.module_study.R.layout.dialog_course_exam_result)
            .setCancelButtonText("关闭", null)
            .setConfirmButtonText("查询结果", null)
            .setCancelable(false)
            .setContent("考试时间到~")
            .setTitle("温馨提示")
            .setHasCloseView(false)
            .setTitleIcon(0)
            .setIsFullCircleStyleButton(false)
            .setCallback(object : ConfirmDialog.OnYesOrNoClickListener {
                override fun cancel() {
                    notifyCourseExamTimeoutOrFinished()

                    finish()
                }

                override fun confirm() {
                    queryAndShowExamResult()
                }
            })
            .show(supportFragmentManager, ConfirmDialogEx::class.java.simpleName)
    }

    /**
     * first is true when the dialog should offer the apply action: on a pass, or on a fail where
     * shouldTakeReward is true; otherwise it is false. second is the styled message with the score
     * and pass score in the accent colour.
     */
    private fun extractExamResultDialogContentText(result: EnglishExamResultStaticsEntity): Tuple2<Boolean, CharSequence> {
        if (result.isExaminationPassed) {
            val score = result.score
            return Tuple2(
                true, SpanUtils.with(null)
                    .append("恭喜您完成考试，考试分数为")
                    .append("$score" + "分")
                    .setForegroundColor(ContextCompat.getColor(this, com.bralatec.module_study.R.color.colorAccent))
                    .setFontSize(15, true)
                    .append("，点击申请，审核通过后可返学费。")
                    .create()
            )
        } else {
            if (result.shouldTakeReward()) {
                val score = result.score
                val passScore = result.passScore
                return Tuple2(
                    true, SpanUtils.with(null)
                        .append("考试分数为")
                        .append("$score" + "分")
                        .setForegroundColor(ContextCompat.getColor(this, com.bralatec.module_study.R.color.colorAccent))
                        .append("，低于")
                        .append("$passScore" + "分")
                        .setForegroundColor(ContextCompat.getColor(this, com.bralatec.module_study.R.color.colorAccent))
                        .append("，不符合返学费规则。我们赠送您价值课程价格0.5倍的语贝作为奖励。")
                        .create()
                )
            } else {
                val score = result.score
                val passScore = result.passScore
                return Tuple2(
                    false, SpanUtils.with(null)
                        .append("考试分数为")
                        .append("$score" + "分")
                        .setForegroundColor(ContextCompat.getColor(this, com.bralatec.module_study.R.color.colorAccent))
                        .append("，低于")
                        .append("$passScore" + "分")
                        .setForegroundColor(ContextCompat.getColor(this, com.bralatec.module_study.R.color.colorAccent))
                        .append("，不符合返学费规则，再复习下课程吧。")
                        .create()
                )
            }
        }
    }

    /**
     * The confirm text is null when first is false. Confirm navigates to the refund route only
     * when first is true, and both buttons close the screen.
     */
    private fun showExamResultDialog(result: EnglishExamResultStaticsEntity) {
        val resultContent = extractExamResultDialogContentText(result)
        val buttonRight = if (resultContent.first) "申请提现" else null

        ConfirmDialogEx.IntentBuilder(this)
            .setCustomRootLayout(com.bralatec.module_study.R.layout.dialog_course_exam_result)
            .setCancelButtonText("关闭", null)
            .setConfirmButtonText(buttonRight, null)
            .setCancelable(false)
            .setContent(resultContent.second)
            .setTitle("完成考试")
            .setHasCloseView(false)
            .setTitleIcon(0)
            .setIsFullCircleStyleButton(false)
            .setCallback(object : ConfirmDialog.OnYesOrNoClickListener {
                override fun cancel() {
                    finish()
                }

                override fun confirm() {
                    if (resultContent.first) {
                        RouteCenter.navigate("/study/refund_fee_scholarship")
                    }

                    finish()
                }
            })
            .show(supportFragmentManager, ConfirmDialogEx::class.java.simpleName)
    }

    /**
     * Inner class, so expiry can reach onQuestionTestTimeout and the activity's state.
     */
    private inner class TimerImpl : TextViewCountDownTimer {
        /**
         * Takes seconds and converts them to ms for the base timer.
         */
        constructor(
            maxSecond: Int, countDownInterval: Long, textView: TextView,
            format: String?, startText: String?, endText: String?
        ) : super(
            maxSecond * 1000L, countDownInterval, textView, format, startText, endText
        )

        override fun onCancel() {
            super.onCancel()
        }

        /**
         * Expiry, after the base class has finished its own handling, is the exam timeout.
         */
        override fun onFinish() {
            super.onFinish()

            onQuestionTestTimeout()
        }

        override fun onTick(millisUntilFinished: Long): Boolean {
            return super.onTick(millisUntilFinished)
        }

        /**
         * Converts the initial ms to whole seconds and formats them like every tick.
         */
        override fun getStartText(millisInFuture: Long): String {
            return getUpdateText((millisInFuture / 1000).toInt())
        }

        /**
         * Formats seconds as H:MM:SS from one hour up, otherwise as MM:SS; e.g. 3725 gives 1:02:05
         * and 125 gives 02:05. The shared builder is cleared first because the Formatter appends
         * to it.
         */
        override fun getUpdateText(countDownSeconds: Int): String {
            val hour = countDownSeconds / 3600
            val minute = countDownSeconds % 3600 / 60
            val second = countDownSeconds % 60
            timeFormatBuilder.setLength(0)
            return if (hour > 0) {
                timeFormatter.format("%d:%02d:%02d", hour, minute, second).toString()
            } else {
                timeFormatter.format("%02d:%02d", minute, second).toString()
            }
        }

        /**
         * The timer counts as inactive once the activity is finishing or destroyed.
         */
        override fun isUiActive(): Boolean {
            return !isFinishing && !isDestroyed
        }
    }

    /**
     * Used only by getUpdateText; initialised with the activity, before any timer exists.
     */
    private val timeFormatBuilder = StringBuilder()
    private val timeFormatter = Formatter(timeFormatBuilder, Locale.getDefault())
}
