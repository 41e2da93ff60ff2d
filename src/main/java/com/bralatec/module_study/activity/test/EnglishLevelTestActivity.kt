/*
 * Runs a timed English level test. It loads questions through the view model, wraps them for a
 * ViewPager, and steps through one page per question; the fragment pages talk back through the
 * EnglishLevelTestContainer callbacks. Each page selection starts a 30-second countdown, and the
 * first selection also records start times and requests permissions before the timer starts. When
 * a page finishes or times out, the timer is cancelled, the user's answer is submitted once per
 * question id, and the page shows its result for a wait time it returns before the pager moves on.
 * After the last page the duration is reported and the report screen opens with the exam id.
 */
package com.bralatec.module_study.activity.test

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.VibrateUtils
import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.study.BaseEnglishTestEntity
import com.bralatec.lib_base.bean.study.OralTranslationTestEntity
import com.bralatec.lib_base.bean.study.SimpleEnglishWordEntity
import com.bralatec.lib_base.bean.study.WordListeningAndMeaningPickerTestEntity
import com.bralatec.lib_base.bean.study.WordReadingTestEntity
import com.bralatec.lib_base.bean.study.WordTestCandidateAnswerEntity
import com.bralatec.lib_base.bean.study.WordTestResultEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.common.PermissionsExplainHelper
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.widget.MyCountDownTimer
import com.bralatec.lib_common.widget.TextViewCountDownTimer
import com.bralatec.module_study.data.EnglishLevelQuestionWrapper
import com.bralatec.module_study.data.EnglishLevelTestChild
import com.bralatec.module_study.data.EnglishLevelTestContainer
import com.bralatec.module_study.data.WordTestModels
import com.bralatec.module_study.databinding.ActivityEnglishTestBinding
import com.bralatec.module_study.helper.StudyStaticsHelper
import com.bralatec.module_study.vm.EnglishWordTestViewModel

class EnglishLevelTestActivity : BaseStateActivity<ActivityEnglishTestBinding, EnglishWordTestViewModel>(), EnglishLevelTestContainer {

    /**
     * Read from the launch intent in initView and passed to question loading; the statistics and
     * report calls receive an empty string when it is null.
     */
    private var studyTargetId: String? = null
    private var pageFrom: Int = 0

    companion object {

        /**
         * Seconds each question gets; startCountDownTimer turns this into a tick-per-second
         * countdown of 30000 ms.
         */
        const val DEFAULT_QUESTION_TIMEOUT_SECOND: Int = 30
        /**
         * Milliseconds the answer stays on screen after a submission when no current page supplies
         * its own wait time.
         */
        const val DEFAULT_DURATION_DISPLAY_ANSWER_WHEN_FINISHED: Long = 1500
        /**
         * Milliseconds the answer stays on screen after a timeout when no current page supplies
         * its own wait time.
         */
        const val DEFAULT_DURATION_DISPLAY_ANSWER_WHEN_TIMEOUT: Long = 1500
        /**
         * Sentinel wait time: when a page returns it, the activity schedules no advance, and
         * moving on is left to a later call such as requestDisplayNextOrFinishTest.
         */
        const val DEFAULT_DURATION_DISPLAY_ANSWER_MAX: Long = -99

        @JvmStatic
        fun getLaunchIntent(context: Context, studyTargetId: String?, from: Int): Intent {
            val intent = Intent(context, EnglishLevelTestActivity::class.java)
            intent.putExtra("_key_study_target_", studyTargetId)
            intent.putExtra("_key_from_", from)
            return intent
        }

        @JvmStatic
        fun readPageFrom(intent: Intent): Int {
            // Returns 0 when the extra is absent.
            return intent.getIntExtra("_key_from_", 0)
        }

        @JvmStatic
        fun readStudyTargetId(intent: Intent): String? {
            return intent.getStringExtra("_key_study_target_")
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 学习流程
    ///////////////////////////////////////////////////////////////////////////

    private val englishTestQuestions: MutableList<EnglishLevelQuestionWrapper> = ArrayList()

    /**
     * Set by onTestPageDisplayed and used by getCurrentWordTestItem to tell whether an answer
     * response still belongs to the visible page.
     */
    private var currentTestPageIndex: Int = 0
    private var currentTestPage: EnglishLevelTestChild? = null

    private var isTimerPaused = false
    private var countDownTimer: MyCountDownTimer? = null

    /**
     * Filled by the pages through onTargetTestItemCreated and searched by matching question
     * objects rather than by index.
     */
    private val allTestItems = ArrayList<WordTestModels.BaseWordTestItem>()

    override fun getSubmittedTestResult(questionId: String): WordTestResultEntity? {
        // Null until a submission for that question id has succeeded.
        return submittedQuestionsAnswers[questionId]
    }

    override fun isLastTestQuestion(pos: Int): Boolean {
        // False for an empty list; with 10 questions only pos 9 returns true.
        return englishTestQuestions.isNotEmpty() && pos == (englishTestQuestions.size - 1)
    }

    override fun getTargetTestQuestion(pos: Int): EnglishLevelQuestionWrapper {
        return findTargetTestQuestion(pos)
    }

    override fun getTargetTestItem(pos: Int): WordTestModels.BaseWordTestItem? {
        return findTargetTestItem(pos)
    }

    override fun onTargetTestItemCreated(pos: Int, item: WordTestModels.BaseWordTestItem) {
        // ArrayList.add(index, element) requires pos to be at most the current size.
        allTestItems.add(pos, item)
    }

    /**
     * Main-thread handler for the delayed page start and the delayed advance; onPause clears it
     * when the activity is finishing.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Becomes true on the first page selection, so start times are recorded and permissions
     * requested only once per test.
     */
    private var hasRequestPermission: Boolean = false

    /**
     * Ids whose submission succeeded; requestCancelTimerOrFinishCurrentQuestion checks this before
     * posting an answer, so each question is submitted at most once.
     */
    private val submittedQuestions = LinkedHashSet<String>()
    private val submittedQuestionsAnswers = LinkedHashMap<String, WordTestResultEntity>()

    /**
     * Monotonic start time in ms from elapsedRealtime, -1 until the first page is selected;
     * onTestFinished subtracts it to get the duration.
     */
    private var testStartedAt: Long = -1

    /**
     * Server-adjusted wall-clock start time, passed to statistics alongside the duration.
     */
    private var testStartedAtAbsolute: Long = -1

    protected fun onTestPageSelected(pos: Int) {

        // The work runs 50 ms later on the main handler and is dropped if the UI is no longer
        // active by then.
        handler.postDelayed({

            if (!isUiActive()) return@postDelayed

            updateEnglishTestProgress(pos)

            // 首次进入时记录开始时间并申请权限，之后再开始计时
            if (!hasRequestPermission) {
                testStartedAt = SystemClock.elapsedRealtime()
                testStartedAtAbsolute = TimeSyncHelper.getAdjustCurrentTime()
                hasRequestPermission = true
                // The timer starts only from this callback. With both permissions already granted
                // it runs at once; after a request it runs on either grant or denial, because run
                // ignores v.
                checkPermissionsAndRecord(object : RunnableEx<Boolean> {

                    override fun run(v: Boolean?): Boolean {
                        startCountDownTimer(DEFAULT_QUESTION_TIMEOUT_SECOND)
                        return true
                    }
                })
            } else {
                startCountDownTimer(DEFAULT_QUESTION_TIMEOUT_SECOND)
            }
        }, 50)
    }

    override fun onTestPageDisplayed(pos: Int, child: EnglishLevelTestChild, startTimer: Boolean) {
        // Stores the page that later receives submit, timeout and advance notifications.
        this.currentTestPage = child
        currentTestPageIndex = pos
    }

    override fun requestDisplayNextOrFinishTest() {
        // The timer is cancelled first so it cannot fire onQuestionTimeout while the pager moves
        // on.
        cancelCountDownTimer()

        displayNextQuestion()
    }

    /**
     * With isFinishQuestion false this only stops the timer. With true, an already submitted
     * question goes straight to the result display, and a new one is submitted first.
     */
    override fun requestCancelTimerOrFinishCurrentQuestion(pos: Int, isFinishQuestion: Boolean) {

        cancelCountDownTimer()

        if (isFinishQuestion) {
            val item = findTargetTestItem(pos)!!
            val questionId = extractQuestionId(item)
            if (submittedQuestions.contains(questionId)) {

                // Wait time in ms chosen by the page; with no current page it falls back to 1500.
                val waitTime = currentTestPage?.onSubmitFinishedAndDisplayQuestionTestResult()
                        ?: DEFAULT_DURATION_DISPLAY_ANSWER_WHEN_FINISHED

                if (DEFAULT_DURATION_DISPLAY_ANSWER_MAX != waitTime) {
                    displayNextQuestionDelay(waitTime)
                }
            } else {
                // On a null result the page gets onSubmitFinishedAndError and nothing advances, so
                // the page decides what happens next.
                submitAQuestion(pos, object : RunnableEx<WordTestResultEntity> {
                    override fun run(v: WordTestResultEntity?): Boolean {
                        if (v != null) {
                            submittedQuestionsAnswers[questionId] = v
                            val waitTime = currentTestPage?.onSubmitFinishedAndDisplayQuestionTestResult()
                                    ?: DEFAULT_DURATION_DISPLAY_ANSWER_WHEN_FINISHED
                            if (DEFAULT_DURATION_DISPLAY_ANSWER_MAX != waitTime) {
                                displayNextQuestionDelay(waitTime)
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
     * Returns true only if both permissions are already granted; otherwise it starts a request and
     * returns false, and the result is not reported back here.
     */
    override fun checkAndRequestAudioPermission(): Boolean {
       return checkPermissionsAndRecord()
    }

    private fun checkPermissionsAndRecord(next: RunnableEx<Boolean>? = null): Boolean {

        // Both audio recording and phone state must be granted for the check to pass.
        val permissionsOk = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        if (permissionsOk) {
            next?.run(true)
            return true
        }

        requestRecordPermission(next)

        return false
    }

    private fun requestRecordPermission(next: RunnableEx<Boolean>? = null) {

        val permissions: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)

        PermissionUtils.permission(*permissions)
                .callback(object : PermissionUtils.FullCallback {

                    override fun onGranted(granted: MutableList<String>) {

                        PermissionsExplainHelper.hideExplain()
                        next?.run(true)
                    }

                    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {

                        PermissionsExplainHelper.hideExplain()
                        // Any denied or permanently denied permission shows the same toast asking
                        // the user to enable recording in settings.
                        if (denied.isNotEmpty() || deniedForever.isNotEmpty()) {
                            ToastUtil.showCenter("您未授予录音权限，请在设置页面手动开启")
                        }
                        next?.run(false)
                    }
                })
                .explain { _, _, shouldRequest ->

                    shouldRequest.start(true)
                    PermissionsExplainHelper.showExplainDelayed(
                            resources.getString(
                                    R.string.common_permission_explain_audio
                            )
                    )
                }
                .request()
    }

    private fun getCurrentWordTestItem(): WordTestModels.BaseWordTestItem? {
        return findTargetTestItem(currentTestPageIndex)
    }

    private fun submitAQuestion(index: Int, next: RunnableEx<WordTestResultEntity>? = null) {

        // Assumes the page has created its item and set an answer before a finish is requested.
        val item = findTargetTestItem(index)!!
        val userAnswer = item.currentUserTestQuestionAnswer!!
        submitTestAnswerInternal(index, userAnswer, true, true, next)
    }

    private fun extractQuestionId(item: WordTestModels.BaseWordTestItem): String {
        // Falls back to an empty string when the item has no question.
        return item.wordQuestion?.testQuestionId ?: ""
    }

    private fun submitTestAnswerInternal(index: Int, userAnswer: String, showLoading: Boolean, showError: Boolean, next: RunnableEx<WordTestResultEntity>? = null) {

        // getLifecycleOwner returns this activity, so the method proceeds whenever it is reached.
        if (null == getLifecycleOwner()) return

        val item = findTargetTestItem(index)

        if (null != item) {
            val examId = item.examId
            val wordQuestion = item.wordQuestion!!
            val testQuestionId = wordQuestion.testQuestionId

            // Earlier observers are removed so that only the latest submission's callback reacts
            // to the shared notifier.
            viewModel.wordTestAnswerPosterNotifier.removeObservers(getLifecycleOwner()!!)
            viewModel.wordTestAnswerPosterNotifier.observe(getLifecycleOwner()!!, { t ->
                val currentWordTestItem = getCurrentWordTestItem()
                // A response that arrives after the user has moved to another page is logged and
                // ignored, and neither branch of next runs.
                if (item != currentWordTestItem) {
                    Log.e("WordLearningActivity", "wordTestAnswerPosterNotifier error")
                    Log.e("WordLearningActivity", "wordTestAnswerPosterNotifier old $item, $wordQuestion")
                    Log.e("WordLearningActivity", "wordTestAnswerPosterNotifier new $currentWordTestItem, ${currentWordTestItem?.wordQuestion}")
                    return@observe
                }

                // first is the success flag and third the result entity. Only a success marks the
                // id as submitted and stores its answer.
                if (t.first) {
                    submittedQuestionsAnswers[testQuestionId] = t.third!!
                    submittedQuestions.add(testQuestionId)
                    next?.run(t.third)
                } else {
                    next?.run(null)
                }
            })

            viewModel.submitAWordTestAnswer(userAnswer, examId, testQuestionId, showLoading, showError)
        }
    }

    private fun findTargetTestQuestion(pos: Int): EnglishLevelQuestionWrapper {
        return englishTestQuestions[pos]
    }

    /**
     * Linear search for the item whose question equals this position's wrapped question. It
     * returns null if that page has not created its item yet.
     */
    private fun findTargetTestItem(pos: Int): WordTestModels.BaseWordTestItem? {

        val targetQuestion = getTargetTestQuestion(pos)

        for (i in allTestItems) {
            if (i.wordQuestion == targetQuestion.question) {
                return i
            }
        }

        return null
    }

    private fun onQuestionTimeout() {
        // Vibrates 50 ms, then asks the page how long to show the answer, using 1500 ms when there
        // is no page.
        VibrateUtils.vibrate(50)

        var extraDelayMillis = currentTestPage?.onQuestionTimeout() ?: DEFAULT_DURATION_DISPLAY_ANSWER_WHEN_TIMEOUT

        if (DEFAULT_DURATION_DISPLAY_ANSWER_MAX != extraDelayMillis) {
            // Any other negative value advances at once; 0 or a positive value goes through
            // displayNextQuestionDelay, where 0 also advances at once.
            if (extraDelayMillis < 0) {
                displayNextQuestion()
            } else {
                displayNextQuestionDelay(extraDelayMillis)
            }
        }
    }

    private fun displayNextQuestionDelay(extraDelayMillis: Long) {
        if (extraDelayMillis <= 0) {
            displayNextQuestion()
        } else {
            handler?.postDelayed({ displayNextQuestion() }, extraDelayMillis)
        }
    }

    private fun displayNextQuestion() {
        // Works from the pager's position. With 10 questions and the pager at 9, nextItem 10 is
        // not below 10, so the test finishes.
        val currentItem = binding.viewPager.currentItem
        val nextItem = currentItem + 1
        if (nextItem < englishTestQuestions.size) {
            currentTestPage?.onDisplayNextOrFinishAllQuestion()
            // Changing the item fires onPageSelected, which starts the next page's timer through
            // onTestPageSelected.
            binding.viewPager.setCurrentItem(nextItem, true)
        } else {
            //测试完成
            currentTestPage?.onDisplayNextOrFinishAllQuestion()
            onTestFinished()
        }
    }

    private fun onTestFinished() {

        // Finishing happens only if the current page's item can be found, because its examId is
        // needed for the report.
        getCurrentWordTestItem()?.let { item ->

            var actualTestDuration = SystemClock.elapsedRealtime() - testStartedAt

            StudyStaticsHelper.trackSystemEnglishLevelTestFinish(
                    studyTargetId ?: "",
                    actualTestDuration, testStartedAtAbsolute,
                    pageFrom)

            startActivity(EnglishTestReportActivity.getLaunchIntent(this, item.examId, pageFrom, studyTargetId ?: ""))
            finish()
        }
    }

    private fun pauseCountDownTimer() {

        // Only a live timer is paused, and the flag lets resumeCountDownTimer know there is
        // something to resume.
        countDownTimer?.run {
            countDownTimer?.pause()
            isTimerPaused = true
        }
    }

    private fun resumeCountDownTimer() {

        // After cancelCountDownTimer has nulled the timer, resume does nothing.
        if (countDownTimer == null) return

        if (isTimerPaused) {

            binding.layoutCountDown.visibility = View.VISIBLE
            countDownTimer?.resume()
            isTimerPaused = false
        }
    }

    private fun cancelCountDownTimer() {

        // Nulling the reference makes later pause and resume calls no-ops until a new timer
        // starts.
        countDownTimer?.cancel()
        countDownTimer = null

        binding.layoutCountDown.visibility = View.GONE
    }

    internal fun startCountDownTimer(durationSecond: Int) {

        // Any running timer is cancelled first so two countdowns cannot both reach
        // onQuestionTimeout.
        countDownTimer?.cancel()

        binding.layoutCountDown.visibility = View.VISIBLE

        val process = "$durationSecond" + "s"
        // With 30 the label starts at "30s", counts down once per 1000 ms in "%02ds" form, and
        // ends at "00s".
        countDownTimer = TimerImpl(durationSecond, 1000, binding.tvCountDownText, "%02ds", process, "00s")
        countDownTimer?.start()
    }

    /**
     * Converts seconds to milliseconds for the base timer, for example 30 to 30000.
     */
    private inner class TimerImpl(seconds: Int, count: Long, textView: TextView, simpleFormat: String, unitText: String, zeroText: String) :
            TextViewCountDownTimer(seconds * 1000L, count, textView, simpleFormat, unitText, zeroText) {

        override fun isUiActive(): Boolean {
            // Lets the base timer skip UI updates once the activity is finishing or destroyed.
            return !this@EnglishLevelTestActivity.isFinishing && !this@EnglishLevelTestActivity.isDestroyed
        }

        override fun onCancel() {
            super.onCancel()
        }

        override fun onTick(millisUntilFinished: Long): Boolean {
            return super.onTick(millisUntilFinished)
        }

        override fun onFinish() {
            super.onFinish()
            // Reaching zero starts the timeout flow, which shows the answer and advances.
            onQuestionTimeout()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////

    private fun updateEnglishTestProgress(index: Int) {
        // The bar width is the parent's width times (index + 1) / total. For example, index 2 of
        // 10 gives 0.3, and a 600 px parent gives 180 px.
        val total = englishTestQuestions.size
        if (total <= 0) return

        val pageIndex = index + 1
        val progressPercent = (pageIndex.toFloat() / total.toFloat())
        val progressParentWidth = binding.viewTestProgressUnder.measuredWidth
        binding.tvTestProgress.text = "$pageIndex/$total"
        // A width of 0 means the parent has not been measured yet, so the width is set now if
        // layout is done or after the next layout pass.
        if (progressParentWidth <= 0) {
            binding.viewTestProgressUnder.run {

                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    if (isUiActive()) {
                        val params = binding.viewTestProgress.layoutParams
                        params.width = (measuredWidth * progressPercent).toInt()
                        binding.viewTestProgress.layoutParams = params
                    }
                } else {
                    // 尚未完成布局，等布局完成后再设置进度宽度
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // The listener removes itself so the width is applied only once.
                            v.removeOnLayoutChangeListener(this)
                            if (isUiActive()) {
                                val params = binding.viewTestProgress.layoutParams
                                params.width = (v.measuredWidth * progressPercent).toInt()
                                binding.viewTestProgress.layoutParams = params
                            }
                        }
                    })
                }
            }
        } else {
            val params = binding.viewTestProgress.layoutParams
            params.width = (progressParentWidth * progressPercent).toInt()
            binding.viewTestProgress.layoutParams = params
        }
    }

    override fun onPause() {
        super.onPause()

        // Only when leaving for good are the queued advances and the timer stopped, so no page
        // change or timeout runs afterwards.
        if (isFinishing) {
            handler?.removeCallbacksAndMessages(null)

            countDownTimer?.cancel()
        }
    }

    override fun layoutId(): Int {
        return com.bralatec.module_study.R.layout.activity_english_test
    }

    override fun initView(savedInstanceState: Bundle?) {

        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)

        // The intent must be read before loadData, because loading uses studyTargetId.
        pageFrom = readPageFrom(intent)
        studyTargetId = readStudyTargetId(intent)

        loadData()
    }

    protected fun getLifecycleOwner(): LifecycleOwner? {
        return this
    }

    override fun onPageEmptyRetryClick() {
        super.onPageEmptyRetryClick()

        // Each retry path reloads the questions from the start through loadData.
        loadData()
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        loadData()
    }

    override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        super.onPageErrorOrEmptyRootViewClick(isErrorPage)

        loadData()
    }

    private fun loadData() {
        showPageLoading(null)

        // Observers are removed before being added again so that repeated loads do not stack
        // callbacks.
        viewModel.levelTestQuestionsNotifier.removeObservers(getLifecycleOwner()!!)
        viewModel.levelTestQuestionErrorNotifier.removeObservers(getLifecycleOwner()!!)
        // On success the questions are wrapped and appended, the start event is tracked, and the
        // pager is built.
        viewModel.levelTestQuestionsNotifier.observe(getLifecycleOwner()!!, { q ->
            englishTestQuestions.addAll(transformQuestions(q))
            StudyStaticsHelper.trackSystemEnglishLevelTestStart(this@EnglishLevelTestActivity.studyTargetId ?: "", this@EnglishLevelTestActivity.pageFrom)

            showPageContent()

            setupView(false)
        })
        viewModel.levelTestQuestionErrorNotifier.observe(getLifecycleOwner()!!, { e ->
            handleWordsQuestionsError(e)
        })

        viewModel.loadEnglishLevelTestQuestions(studyTargetId)
    }

    private fun handleWordsQuestionsError(e: BusinessErrorException?) {

        // Any loading failure shows the error page, whose retry clicks call loadData again.
        showPageError(null, null)
    }

    private fun transformQuestions(q: List<BaseEnglishTestEntity>): MutableList<EnglishLevelQuestionWrapper> {

        val result = ArrayList<EnglishLevelQuestionWrapper>(q.size)
        q.forEach {
            val item = EnglishLevelQuestionWrapper()
            item.question = it
            // The wrapper id is the entity's testQuestionId, the same key used for submitted
            // answers.
            item.id = it.testQuestionId
            result.add(item)
        }

        return result
    }

    private fun setupView(test: Boolean = false) {
        //titleBar
        binding.ivTitleBarNavBack.visibility = View.GONE
        binding.tvActionExit.setOnClickListener {
            // Taps that come too fast after the previous one are ignored.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }

            showGiveUpDialog()
        }

        if (test) {
            val list: MutableList<EnglishLevelQuestionWrapper> = ArrayList()
            for (i in 1..10) {
                val questionWrapper = EnglishLevelQuestionWrapper()

                if (i < 3) {
                    //音标选单词 && 音频选单词释义
                    val word: SimpleEnglishWordEntity = SimpleEnglishWordEntity()
                    word.word = "word page"
                    word.phoneticsUk = "phonetics-uk-$i"
                    word.phoneticsUs = "phonetics-us-$i"

                    val candidateAnswers: MutableList<WordTestCandidateAnswerEntity> = java.util.ArrayList()
                    for (ii in 1..4) {
                        val wordTestCandidateAnswerEntity: WordTestCandidateAnswerEntity = WordTestCandidateAnswerEntity()
                        wordTestCandidateAnswerEntity.text = "答案 $ii"
                        wordTestCandidateAnswerEntity.isCorrectAnswer = ii == 1
                        candidateAnswers.add(wordTestCandidateAnswerEntity)
                    }

                    val question: WordListeningAndMeaningPickerTestEntity = WordListeningAndMeaningPickerTestEntity()
                    question.id = i.toString()
                    question.examId = "ddd"
                    question.word = word
                    question.answerCandidates = candidateAnswers
                    question.lastAnswer = ""
                    question.answerExplain = ""

                    val answerCandidates: List<WordTestCandidateAnswerEntity>? = question.answerCandidates
                    var correctIndex = -1
                    if (null != answerCandidates) {
                        for (i in answerCandidates.indices) {
                            if (answerCandidates[i].isCorrectAnswer) {
                                correctIndex = i
                                break
                            }
                        }
                    }
                    question.correctIndex = correctIndex

                    questionWrapper.question = question
                } else {

                    if (i < 7) {
                        //朗读单词 || 还原单词释义
                        questionWrapper.question = WordReadingTestEntity()
                    } else {
                        //根据提示说出释义
                        questionWrapper.question = OralTranslationTestEntity()
                    }
                }

                list.add(questionWrapper)
            }

            englishTestQuestions.clear()
            englishTestQuestions.addAll(list)
        }

        //viewPager
        binding.viewPager.run {

            offscreenPageLimit = 1
            // Swiping is disabled, so pages change only through displayNextQuestion.
            setCanSwipe(false)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {

                    if (!isUiActive()) return

                    this@EnglishLevelTestActivity.onTestPageSelected(position)
                }
            })
            // The adapter receives the same list instance that the rest of the activity indexes
            // into.
            adapter = FragmentAdapter(supportFragmentManager, englishTestQuestions)
        }


        if (englishTestQuestions.size > 0) {

            // The first page is shown without a page change event, so its selection flow,
            // including permissions and the timer, is started directly here.
            onTestPageSelected(0)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 放弃学习
    ///////////////////////////////////////////////////////////////////////////

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // The back key is consumed and opens the give-up dialog instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showGiveUpDialog()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun showGiveUpDialog() {

        // The countdown is paused while the dialog is open. The cancel callback stops it and
        // closes the activity, and the confirm callback resumes it.
        pauseCountDownTimer()
        val dialog = ConfirmDialog.newInstance("温馨提示", "完成等级测评，立享专属定制服务，留下来继续测评吧~", 16, "继续测评", "遗憾错过", object : ConfirmDialog.OnYesOrNoClickListener {

            override fun cancel() {
                cancelCountDownTimer()
                finish()
            }

            override fun confirm() {
                resumeCountDownTimer()
            }
        })

        dialog.show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    override fun shouldShowAssistantView(): Boolean {
        return super.shouldShowAssistantView()
    }

    override fun isReviewMode(): Boolean {
        // Fixed to false for this screen.
        return false
    }

    override fun shouldDisplayFloatingViewNow(type: Int): Boolean {
        // Floating views are turned off for every type on this screen.
        return false
    }
}
