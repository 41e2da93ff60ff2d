/*
 * Drives a single word-test screen: it reads which words to test from the launch intent, turns
 * each question into a screen item, shows one item at a time, submits the user's answers, and
 * opens the results screen when the test ends. The companion object builds the launch intent for
 * each concrete test screen and fills the shared progress bar and answer-option views. The
 * instance keeps the question list in `allTestQuestions`, a cache of built items in
 * `allTestedWordItems`, the ids answered in this session in `submittedQuestions`, and the item on
 * screen in `currentWordTestItemInternal`. Subclasses build items in
 * `onCreateTestItemFromQuestion`, display them in `showProperWordTestItemAtIndex` and supply the
 * current answer through `getUserCurrentTestQuestionAnswer`.
 */
package com.bralatec.module_study.activity.word

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.common.Tuple4
import com.bralatec.lib_base.bean.study.BaseEnglishTestEntity
import com.bralatec.lib_base.bean.study.FavWordInterface
import com.bralatec.lib_base.bean.study.WordInterface
import com.bralatec.lib_base.bean.study.WordTestCandidateAnswerEntity
import com.bralatec.lib_base.bean.study.WordTestResultEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper
import com.bralatec.lib_common.utils.ScreenUtils
import com.bralatec.lib_common.widget.WidgetTopBar
import com.bralatec.module_study.R
import com.bralatec.module_study.data.WordTestModels
import com.bralatec.module_study.helper.TextToggleHelper
import com.bralatec.module_study.helper.WordTestAdHelper
import com.bralatec.module_study.vm.EnglishWordTestViewModel

/**
 * `Q` is the raw question type that arrives in `allTestQuestions`, and `T` is the screen item
 * built from one question. Each `T` carries its position as `index`, and most navigation here
 * works on that index rather than on list positions.
 */
abstract class BaseWordTestActivity<V: ViewDataBinding, Q: BaseEnglishTestEntity, T: WordTestModels.BaseWordTestItem>: BaseStateActivity<V, EnglishWordTestViewModel>() {

    companion object {
        /**
         * Intent extra keys. They are written only by the `getLaunchIntent` overloads and read
         * only in `readArgs`, so any change must be made on both sides.
         */
        private const val KEY_TEST_WORDS_MARK_DATE = "_key_word_mark_date_"
        private const val KEY_TEST_TYPE = "_key_test_type_"
        private const val KEY_TEST_WORDS = "_key_test_words_"

        /**
         * 表示所有题目都已经被作答, 测试应该结束
         */
        const val INITIAL_PENDING_TEST_END = -2

        /**
         * 单词测试界面带单词标记日期
         */
        @JvmStatic
        fun getLaunchIntent(context: Context, testType: Int, wordsMarkDate: Long): Intent {
            // Maps each test type code to its screen; an unknown code throws before any intent is
            // built. This table must match the one in `getTestType`, or the screen will report a
            // different type than it was launched with.
            val wordTestClass: Class<out Activity> = when (testType) {
                11 -> StudyWordListeningAndMeaningPickerTestActivity::class.java
                12 -> StudyWordReadingTestActivity::class.java
                13 -> StudyWordPickerTestActivity::class.java
                14 -> StudySentencePickerTestActivity::class.java
                15 -> StudyWordWritingTestActivity::class.java
                else -> {
                    throw IllegalArgumentException("Unknown testType!!! $testType")
                }
            }

            val bundle = Bundle()
            // This overload always stores the mark date, even when the caller has no word list to
            // pass.
            bundle.putLong(KEY_TEST_WORDS_MARK_DATE, wordsMarkDate)
            bundle.putInt(KEY_TEST_TYPE, testType)

            return AbsBaseActivity.getActivityIntent(context, null, bundle, wordTestClass)
        }

        /**
         * 单词测试界面带目标列表
         */
        @JvmStatic
        fun getLaunchIntent(context: Context, testType: Int, wordIds: ArrayList<String>?, wordsMarkDate: Long?): Intent {
            val wordTestClass: Class<out Activity> = when (testType) {
                11 -> StudyWordListeningAndMeaningPickerTestActivity::class.java
                12 -> StudyWordReadingTestActivity::class.java
                13 -> StudyWordPickerTestActivity::class.java
                14 -> StudySentencePickerTestActivity::class.java
                15 -> StudyWordWritingTestActivity::class.java
                else -> {
                    throw IllegalArgumentException("Unknown testType!!! $testType")
                }
            }

            val bundle = Bundle()

            // A non-empty id list takes precedence over the mark date. If the list is null or
            // empty and the date is null, neither extra is written and the screen is launched with
            // only its type.
            if (!wordIds.isNullOrEmpty()) {
                bundle.putStringArrayList(KEY_TEST_WORDS, wordIds)
            } else if (wordsMarkDate != null) {
                bundle.putLong(KEY_TEST_WORDS_MARK_DATE, wordsMarkDate)
            }

            bundle.putInt(KEY_TEST_TYPE, testType)
            return AbsBaseActivity.getActivityIntent(context, null, bundle, wordTestClass)
        }

        @JvmStatic
        fun getLaunchIntent(context: Context, testType: Int): Intent {
            val wordTestClass: Class<out Activity> = when (testType) {
                11 -> StudyWordListeningAndMeaningPickerTestActivity::class.java
                12 -> StudyWordReadingTestActivity::class.java
                13 -> StudyWordPickerTestActivity::class.java
                14 -> StudySentencePickerTestActivity::class.java
                15 -> StudyWordWritingTestActivity::class.java
                else -> {
                    throw IllegalArgumentException("Unknown testType!!! $testType")
                }
            }

            // The screen is launched with only its type, so `readArgs` falls back to its defaults
            // for the word ids and the mark date.
            val bundle = Bundle()
            bundle.putInt(KEY_TEST_TYPE, testType)

            return AbsBaseActivity.getActivityIntent(context, null, bundle, wordTestClass)
        }

        @JvmStatic
        fun updateWordTestProgressAppearance(titleBar: WidgetTopBar, studyViewProgressView: View, question: WordTestModels.BaseWordTestItem, allWordsCount: Int, testWordsCount: Int) {
            val context = studyViewProgressView.context
            // The bar width is the share of the test reached so far. For example, at `index` 2 of
            // 10 test words it is 3/10 of the screen width.
            val width: Int = (ScreenUtils.screenWidth(context) * ((question.index + 1).toFloat() / testWordsCount)).toInt()
            val params = studyViewProgressView.getLayoutParams()
            params.width = width
            studyViewProgressView.setLayoutParams(params)

            titleBar.rightTextView.visibility = View.VISIBLE
            val wordCount: Int = allWordsCount
            // Adds the words that are not part of this test run to the finished count. With 15
            // words in all, 10 under test and `index` 2, the count is 2+1+15-10 = 8, so the label
            // reads "完成8/15".
            val completeCount: Int = question.index + 1 + wordCount - testWordsCount
            titleBar.rightTextView.setText("完成${completeCount}/${wordCount}")
        }

        @JvmStatic
        fun populateAnAnswerCandidateTested(textView: RTextView, wordItem: WordTestModels.BasePickerTestItem<*>, index: Int, correctIndex: Int, userPickIndex: Int) {
            // Callers give a fixed number of option views. Any slot beyond the number of
            // candidates is hidden, so questions with fewer options still lay out correctly.
            if (index >= wordItem.question.answerCandidates.size) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                val context = textView.context

                // `index + 65` turns the slot into a letter label, so slot 0 reads "A." and slot 1
                // reads "B.", followed by the candidate text. Each candidate must be a
                // `WordTestCandidateAnswerEntity` or the cast throws.
                textView.text = ((index + 65).toChar()).toString() + "." + (wordItem.question.answerCandidates[index] as WordTestCandidateAnswerEntity).text
                textView.isEnabled = false
                // The correct-answer check comes first. When the user picked the right option,
                // that slot gets the correct styling and the wrong-answer branch never runs. The
                // view is already disabled, so a graded question cannot be answered again.
                if (index == correctIndex) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    textView.helper.setBackgroundColorNormal(0xFF45CC91.toInt())
                    textView.helper.setBackgroundColorUnable(0xFF45CC91.toInt())
                    textView.helper.setBackgroundColorPressed(0xFF45CC91.toInt())
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_word_test_correct, 0)
                } else if (index == userPickIndex) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    textView.helper.setBackgroundColorNormal(0xFFFF7385.toInt())
                    textView.helper.setBackgroundColorUnable(0xFFFF7385.toInt())
                    textView.helper.setBackgroundColorPressed(0xFFFF7385.toInt())
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_word_test_wrong, 0)
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_66))
                    textView.helper.setBackgroundColorNormal(-592136)
                    textView.helper.setBackgroundColorUnable(-592136)
                    textView.helper.setBackgroundColorPressed(0xCCF6F6F8.toInt())
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }

        /**
         * 用户还没作答前的状态
         */
        @JvmStatic
        fun populateAnAnswerCandidatePendingTest(textView: RTextView, wordItem: WordTestModels.BasePickerTestItem<*>, index: Int) {
            // The same hiding rule as in the graded state: slots past the candidate count are
            // hidden.
            if (index >= wordItem.question.answerCandidates.size) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE

                val context = textView.context
                textView.text = ((index + 65).toChar()).toString() + "." + (wordItem.question.answerCandidates[index] as WordTestCandidateAnswerEntity).text
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_66))
                textView.helper.setBackgroundColorNormal(-592136)
                textView.helper.setBackgroundColorUnable(-592136)
                textView.helper.setBackgroundColorPressed(0xFFFFE8EB.toInt())
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // Re-enables the option, because a view reused from a graded question was disabled
                // by `populateAnAnswerCandidateTested`.
                textView.setEnabled(true)
            }
        }

        /**
         * 用户所作选择还没提交批改时，需要显示选中状态
         */
        @JvmStatic
        fun populateAnAnswerCandidateInSection(textView: RTextView, wordItem: WordTestModels.BasePickerTestItem<*>, index: Int, userPickIndex: Int) {
            if (index >= wordItem.question.answerCandidates.size) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE

                val context = textView.context
                textView.text = ((index + 65).toChar()).toString() + "." + (wordItem.question.answerCandidates[index] as WordTestCandidateAnswerEntity).text
                textView.isEnabled = true
                // Only the picked slot gets the highlighted background. Every other slot keeps the
                // idle look, and all slots stay enabled so the user can change the pick before
                // submitting.
                if (index == userPickIndex) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_66))
                    textView.helper.setBackgroundColorNormal(0xFFFFE8EB.toInt())
                    textView.helper.setBackgroundColorUnable(0xFFFFE8EB.toInt())
                    textView.helper.setBackgroundColorPressed(0xFFFFE8EB.toInt())
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_66))
                    textView.helper.setBackgroundColorNormal(-592136)
                    textView.helper.setBackgroundColorUnable(-592136)
                    textView.helper.setBackgroundColorPressed(0xFFFFE8EB.toInt())
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
    }

    //单词测试类型
    private var wordTestType = 0

    //需要测试的单词ID列表
    protected var targetWordIds : ArrayList<String?>? = null
    // 或者需要测试的单词所在的日期
    protected var targetWordMarkDate : Long? = null
    //完成了作答的问题
    protected var submittedQuestions = mutableSetOf<String>()
    //所有测试题目
    protected var allTestQuestions: List<Q>? = null
    /**
     * 已经被测试过的单词列表
     */
    protected var allTestedWordItems: MutableList<T> = mutableListOf()
    /**
     * 当前用户所看到的正在作答的单词测试题目, 可能已经被测试也可能还没有
     */
    protected var currentWordTestItemInternal : T? = null

    /**
     * Stays null until `setupWordPhonetic` is called, and `populateWordPhonetic` does nothing
     * while it is null.
     */
    protected var wordPhoneticLayoutHelper: WordPhoneticLayoutHelper? = null

    protected open fun readArgs() {
        // When an extra is missing, the mark date becomes -1, the id list becomes null and the
        // type becomes 0.
        targetWordMarkDate = intent.getLongExtra(KEY_TEST_WORDS_MARK_DATE, -1)
        targetWordIds = intent.getStringArrayListExtra(KEY_TEST_WORDS)
        wordTestType = intent.getIntExtra(KEY_TEST_TYPE, 0)
    }

    protected fun setupTitleBar(titleBar: WidgetTopBar) {
        // Sets up the window (keyboard resize handling and a transparent status bar) before the
        // title text is configured.
        KeyboardUtils.fixAndroidBug5497(this)
        StatusBarUtil.setTransparentForWindow(this)
        titleBar.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        titleBar.rightTextView.setTextColor(ColorUtils.getColor(R.color.color_white))
        titleBar.centerTitleView.text = getTestTypeName()
        // Taps that follow each other too quickly are dropped. Otherwise the back handling could
        // run twice and start the results screen twice.
        titleBar.setOnBackClickListener { view ->
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                interceptBackPressed()
            }
        }
    }

    protected open fun getTestTypeName(): CharSequence{
        return WordTestModels.getWordTestName(getTestType())
    }

    protected fun getTestType() : Int{
        // Compares the exact runtime class, so a further subclass of one of these screens would
        // get 0. The codes must stay in sync with the table in `getLaunchIntent`.
        return when (this::class.java) {
            StudyWordReadingTestActivity::class.java -> 12
            StudyWordListeningAndMeaningPickerTestActivity::class.java -> 11
            StudyWordWritingTestActivity::class.java -> 15
            StudyWordPickerTestActivity::class.java -> 13
            StudySentencePickerTestActivity::class.java -> 14
            else -> 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Runs before `super.onCreate`, so the target ids, the date and the type are already
        // filled in when the base class setup runs.
        readArgs()

        super.onCreate(savedInstanceState)

        observeWordFavStatusChangeEvent();

        // The start event is tracked only for test types that `WordTestModels.isValidWordTest`
        // accepts. The same guard protects the finish event and the resume/pause timing events.
        if (WordTestModels.isValidWordTest(getTestType())) {
            StatManager.getInstance(applicationContext)
                .trackEvent("HH-4-2-4", true, "", "reciteType", wordTestType.toString())
        }
    }

    override fun onBackPressed() {
        // `interceptBackPressed` as written here always returns true, so the default back handling
        // is skipped unless a subclass overrides it.
        if (interceptBackPressed()){
            return;
        }
        super.onBackPressed()
    }

    protected open fun interceptBackPressed():Boolean {
        // If at least one answer was submitted in this session, leaving opens the results screen,
        // provided an item is on screen. In both cases the screen closes.
        if (submittedQuestions.isNotEmpty()) {
            //已有作答记录时进入结果页面
            onTestFinished()
            finish()
        } else {
            finish()
        }

        return true
    }

    protected val viewModelInternal : EnglishWordTestViewModel?
        get() = viewModel

    protected open fun getTestItemLastIndex() : Int{
        // Returns -1 for a missing or empty question list, and otherwise the last position.
        return if (allTestQuestions.isNullOrEmpty()) -1 else allTestQuestions!!.size -1
    }

    /**
     * 考试的 index 从 0 开始， 如果能取得该值， 说明还没有最终完成整个考试，否则， 已经完全完成考试， 应该进入结果页面
     */
    protected open fun getInitialPendingTestItemIndex() : Int{
        // -1 means there are no questions at all. This is kept separate from
        // `INITIAL_PENDING_TEST_END`, which means every question has been answered.
        if (allTestQuestions.isNullOrEmpty()){
            return -1
        }

        var index = -1;
        for ((i,q) in allTestQuestions!!.withIndex()){
            if (!q.isQuestionTested){
                index = i;
                break;
            }
        }

        // Returns the first untested position. For example, with 5 questions where the first two
        // are tested, the result is 2. When all 5 are tested, the result is -2.
        return if (index < 0) INITIAL_PENDING_TEST_END else index;
    }

    protected val lifecycleOwner : LifecycleOwner
        get() = this

    protected open fun handleWordsQuestionsError(businessError: BusinessErrorException?) {
        // 检测是否完成作答
        if (EnglishWordTestViewModel.isWordQuestionFinishedException(businessError)) {
            showWordsQuestionFinished()
        } else {
            showPageError(null, null)
        }
    }

    override fun shouldShowAssistantView(): Boolean {
        return super.shouldShowAssistantView()
    }

    protected fun showWordsQuestionEmpty(){
        showPageEmpty("暂无任务单词~", false, R.mipmap.common_layout_empty, false, false, "", false, null, true, null);
    }

    protected fun showWordsQuestionFinished(){
        showPageEmpty("已完成所有复习单词~", false, R.mipmap.common_layout_empty, false, false, "", false, null, true, null);
    }

    protected fun onTestFinished(){
        // Without a current item there is no exam id, so nothing happens. The results screen is
        // keyed by the current item's `examId`.
        val progressData = currentWordTestItemInternal ?: return
        startActivity(WordTestResultsActivity.getLaunchIntent(this, progressData.examId))
        finish()

        if (WordTestModels.isValidWordTest(getTestType())) {
            StatManager.getInstance(applicationContext)
                .trackEvent("HH-4-2-5", true, "", "reciteType", wordTestType.toString())
        }
    }

    protected fun isLastQuestion(): Boolean{
        val progressData = currentWordTestItemInternal ?: return false
        // True only when the current item's index equals the last position. It is false when there
        // is no item or no question list.
        return allTestQuestions?.run { progressData.index == size -1 } ?: false
    }

    protected fun hasPreviousTestItem(wordItem: T) : Boolean{
        val index = wordItem.index
        // True when the item is past the first test index and at least one built item is cached.
        // An item at the first index never has a previous one.
        if (index > getFirstTestItemIndex()){
            val last = allTestedWordItems.lastOrNull()?:return false
            return true
        }

        return false
    }

    /**
     * 判断开始新的测试项目时或者该项目已经测试通过时, 是否还有下一个项目
     *
     * [isBeforeTest] - 是否用于在即将开始测试时判断, 否则是在测试通过后判断
     */
    protected fun hasNextTestItem(wordItem: T, isBeforeTest : Boolean = true): Boolean {
        // An empty or null list always gives false. Before a test, any index below `size` counts.
        // After a pass, the item must be below `size - 1`. For example, with 5 questions, index 4
        // qualifies before testing but not after.
        return allTestQuestions?.run {
            if (isEmpty()) {
                false
            } else if (isBeforeTest) {
                wordItem.index < size
            } else {
                wordItem.index < size - 1
            }
        } ?: false
    }

    /**
     * 找到上一个单词所在的item
     */
    protected fun findPreviousTestedItem(wordItem: T):T? {
        return findPreviousTestedItem(wordItem, true)
    }

    /**
     * 找到上一个单词所在的item
     *
     * [includeLastQuestion] - 已保存的测试项中找不到时, 是否从原始题目中查找已作答的题目并重新创建
     */
    protected fun findPreviousTestedItem(wordItem: T, includeLastQuestion : Boolean): T? {
        // For the first item (index 0) this is -1, which matches no cached item and no question,
        // so the result is null.
        val prevQuestionItemIndex = wordItem.index - 1

        //找回已经保存的已经测试过的题号, 没有则去查找原始题目尝试重新创建
        return allTestedWordItems.find { it.index == prevQuestionItemIndex }?.run {
            this
        } ?: if (!includeLastQuestion){
            null
        } else {
            var questionInPosition:Q? = null
            var positionLocal = -1
            // Picks up the question at the previous position only if it is already tested. An
            // untested previous question, or a position out of range, leaves the result null.
            allTestQuestions?.forEachIndexed { index, questionItem ->
                if (index == prevQuestionItemIndex) {
                    if (questionItem.isQuestionTested){
                        questionInPosition = questionItem
                        positionLocal = index
                    }
                }
            }

            questionInPosition?.run {
                // The rebuilt item is added to the cache, so the next step back finds it there
                // instead of rebuilding it again.
                val item = createTestItemFromQuestion(positionLocal, this)
                item?.run {
                    //保存重新创建的题目, 于是下次再上一题可以还原
                    allTestedWordItems.add(this);
                }
                item
            }
        }
    }

    protected fun createTestItemFromQuestion(index: Int, question: Q): T{
        // Every item, new or rebuilt, passes through `onNewWordTestItemCreated`, so subclass setup
        // in that hook runs for both paths.
        val progressData = onCreateTestItemFromQuestion(index, question)
        onNewWordTestItemCreated(progressData)

        return progressData;
    }

    protected abstract fun onCreateTestItemFromQuestion(index: Int, question: Q): T

    protected open fun onNewWordTestItemCreated(item: T) {
    }

    override val viewModelClass: Class<EnglishWordTestViewModel> get() {
        return EnglishWordTestViewModel::class.java;
    }

    /**
     * 根据索引开始创建一个新的问题项目, 可能是还未开始测试的题项, 也可能已经测试完次问题项目
     */
    abstract fun showProperWordTestItemAtIndex(index : Int, isPrevious: Boolean = false) : Boolean

    val currentWordTestItem: T?
        get() = this.currentWordTestItemInternal

    fun finishActivityIfEmpty(): Boolean {
        if (allTestQuestions.isNullOrEmpty()) {
            finish()
            return true
        }

        return false;
    }

    protected open fun getFirstTestItemIndex(): Int {
        return 0
    }

    protected fun isCurrentWordInFavStatus() : Boolean{
        return currentWordTestItem?.isWordInFavStatus ?: false
    }

    protected open fun onCurrentWordInFavStatusChanged(isInFavStatus: Boolean) {
        currentWordTestItem?.updateWordFavStatus(isInFavStatus)
    }

    protected fun navigateWordDetailScreen() {
        currentWordTestItem?.let {
            // Does nothing when there is no current item or its question has no word. The `!!`
            // assumes that every item on screen has a `wordQuestion`.
            if (it.wordQuestion!!.word != null) {
                RouterStudy.navigateEnglishWordDetailPage(it.wordQuestion!!.word!!)
            }
        }
    }

    protected fun reportWordQuestionError(type : Int){
        val progressData = currentWordTestItem ?: return;
        progressData.wordQuestion!!.let { wordQuestionEntity ->
            startActivity(WordErrorReportActivity.getLaunchIntent(this, type, wordQuestionEntity));
        }
    }

    protected fun stopPlayWordQuestionVoice(){
        EnglishWordVoiceHelper.stopPlayVoice();
    }

    protected fun isAutoPlayVoiceView(button: CompoundButton): Boolean{
        // A hidden toggle counts as off, whatever its checked state.
        if (button.visibility != View.VISIBLE) {
            return false;
        }

        // `setupAutoPlayVoiceView` stores a `TextToggleHelper` in the tag. When it is there, the
        // helper's state is used; otherwise the button's own checked state is used.
        val tag = button.tag
        if (tag is TextToggleHelper) {
            return tag.isChecked();
        } else {
            return button.isChecked;
        }
    }

    protected fun setupAutoPlayVoiceView(button: CompoundButton, l : CompoundButton.OnCheckedChangeListener? = null){
        // Wraps the button with its two labels and stores the helper in the tag, which
        // `isAutoPlayVoiceView` relies on.
        val helper = TextToggleHelper.wrap(button, "打开发音", "关闭发音", true)
        button.tag = helper;
        if (l != null) {
            helper.addOnCheckedChangeListener(l)
        }
    }

    protected fun playWordQuestionWord(acc : String = "UK"){
        val progressData = currentWordTestItem ?: return;
        progressData.wordQuestion!!.let { wordQuestionEntity ->
            EnglishWordVoiceHelper.playVoice(wordQuestionEntity.word, acc, null as View?)
        }
    }

    protected fun playWordQuestionVoice(acc : String = "UK"){
        val progressData = currentWordTestItem ?: return;
        progressData.wordQuestion!!.let { wordQuestionEntity ->
            val word = wordQuestionEntity.wordTestVoiceToken
            // The voice token may be a plain string or a `WordInterface`, and each is played
            // through its own overload. Any other type plays nothing.
            if (word is String) {
                EnglishWordVoiceHelper.playVoice(word, acc, null, null)
            } else if (word is WordInterface) {
                EnglishWordVoiceHelper.playVoice(word, acc, null as View?)
            }
        }
    }

    protected fun observeWordFavStatusChangeEvent(){
        // Subscribes with this activity as the lifecycle owner to the bus key "word_like_updated",
        // so favourite changes made on other screens show up here.
        LiveEventBus.get<FavWordInterface>("word_like_updated", FavWordInterface::class.java).observe(this, Observer { fwi ->
            currentWordTestItem?.run {
                val word = wordQuestion!!.word
                // A word matches on either its text or its id. The current item is updated through
                // `onCurrentWordInFavStatusChanged`, so subclasses can also refresh their views.
                if (word?.wordText == fwi.wordText || word?.wordId == fwi.wordId){
                    onCurrentWordInFavStatusChanged(fwi.isInFavStatus)
                }
            }
            allTestQuestions?.run {
                forEach {
                    val word = it.word;
                    // The raw questions are updated too, but only words that implement
                    // `FavWordInterface`. That way, items rebuilt later from these questions start
                    // with the new status.
                    if ((word?.wordText == fwi.wordText || word?.wordId == fwi.wordId) && word is FavWordInterface) {
                        word.updateFavStatus(fwi.isInFavStatus)
                    }
                }
            }
        });
    }

    protected fun requestMarkWordFavStatus(){
        val progressData = currentWordTestItem ?: return;
        // The status is read before the request. On success the item is set to the opposite of
        // this value, not to the value the request returns.
        val isWordInFavStatus = isCurrentWordInFavStatus()

        viewModelInternal?.run {

            // Removes earlier observers first, so repeated taps do not pile up callbacks that each
            // toggle the status.
            wordFavNotifier.removeObservers(this@BaseWordTestActivity)
            wordFavNotifier.observe(this@BaseWordTestActivity, object : Observer<Tuple4<Boolean?, String?, Boolean?, BusinessErrorException?>> {
                override fun onChanged(it: Tuple4<Boolean?, String?, Boolean?, BusinessErrorException?>?) {
                    if (it?.first == true) {
                        // On failure (`first` not true) the status stays as it was.
                        onCurrentWordInFavStatusChanged(!isWordInFavStatus)
                    }
                }
            })

            // Asks the view model to set the opposite of the current favourite status for this
            // word id.
            markLikeOrUnlikeAWord(progressData.wordId, !isWordInFavStatus, true, true, false);
        }
    }

    protected fun extractQuestionId(item: WordTestModels.BaseWordTestItem) : String{
        return item.wordQuestion?.testQuestionId ?: ""
    }

    protected fun cancelSubmitAnswer() {
        viewModelInternal?.run {
            cancelPostWordTestAnswer()
        }
    }

    /**
     *
     * 用户批改单个单词题目
     *
     * [answer] - 用户提供的答案
     */
    protected fun submitTestAnswerLocked(answer : String, next: RunnableEx<WordTestResultEntity>? = null) {
        submitTestAnswerInternal(answer, true, true, true, next)
    }

    /**
     * 提交当前题目的作答, 结果通过 [next] 回调, 失败时回调 null
     */
    protected fun submitTestAnswerInternal(answer : String, showLoading: Boolean, showError: Boolean, showAdCourseIfNecessary: Boolean, next: RunnableEx<WordTestResultEntity>? = null) {
        if (lifecycleOwner == null) {
            return
        }

        val progressData = currentWordTestItem?:return;
        val examId = progressData.examId
        // The `!!` assumes every item on screen has a `wordQuestion`; the exam id and question id
        // for the request are taken from it.
        val wordQuestionEntity = progressData.wordQuestion!!;
        val testQuestionId = wordQuestionEntity.testQuestionId;
        viewModel.run{
            // Only one answer callback is active at a time. An earlier submission's observer is
            // dropped before the new one is attached.
            wordTestAnswerPosterNotifier.removeObservers(lifecycleOwner)
            wordTestAnswerPosterNotifier.observe(lifecycleOwner, object : Observer<Tuple4<Boolean?, String?, WordTestResultEntity?, BusinessErrorException?>?> {
                override fun onChanged(it: Tuple4<Boolean?, String?, WordTestResultEntity?, BusinessErrorException?>?) {
                    //结果返回时用户已经切换到其它题目, 则忽略该结果
                    val progressDataLatest = currentWordTestItem;

                    // Checks that the same item object is still on screen. If the user has moved
                    // to another question, the reply is logged and ignored, and `next` is not
                    // called.
                    val inSameProgressPosition = progressData == progressDataLatest;

                    if (!inSameProgressPosition) {
                        Log.e("WordLearningActivity", "wordTestAnswerPosterNotifier error")
                        Log.e("WordLearningActivity", "wordTestAnswerPosterNotifier old " + progressData + ", " + wordQuestionEntity)
                        Log.e("WordLearningActivity", "wordTestAnswerPosterNotifier new " + progressDataLatest + ", " + progressDataLatest?.wordQuestion)

                        return;
                    }

                    if (it?.first == true){
                        val result = it.third;
                        val tested = extractQuestionId(progressData);
                        // Marking the question id as submitted is what makes `onShowNextClick`
                        // treat the question as answered, and it makes back navigation open the
                        // results screen.
                        submittedQuestions.add(tested);
                        //用户答错单词数为2~5时, 展示课程弹窗
                        if (showAdCourseIfNecessary) {
                            // The course popup appears only when enabled, when the wrong count is
                            // between 2 and 5 inclusive, and when the result carries a course. For
                            // example, 3 wrong answers with a course shows the popup, while 6
                            // wrong answers does not. This assumes a successful reply always
                            // carries a result.
                            if (result!!.inCorrectCount >= 2 && result.inCorrectCount <= 5 && result.adCourse != null) {
                                WordTestAdHelper.showWordAdPopup(this@BaseWordTestActivity, result.adCourse!!)
                            }
                        }

                        // On success `next` gets the result, and on failure it gets null, so
                        // callers can tell the two apart by null.
                        next?.run(result)
                    } else {
                        next?.run(null)
                    }
                }
            })

            // The request is sent only after the observer is attached, so the reply reaches the
            // new callback.
            submitAWordTestAnswer(answer, examId, testQuestionId, showLoading, showError);
        }
    }

    protected fun showProperWordTestItem(){
        val pendingTestIndex = getInitialPendingTestItemIndex()
        // When every question is answered, the last question is shown instead of -2. An empty list
        // gives -1, which is passed on unchanged.
        val pos = if (pendingTestIndex == BaseWordTestActivity.INITIAL_PENDING_TEST_END) {
            getTestItemLastIndex();
        } else {
            pendingTestIndex
        }
        showProperWordTestItemAtIndex(pos)
    }

    /**
     * 切换到前面曾经完成过的的题号
     */
    protected open fun showPrevious(){
       // Steps back by one index with `isPrevious` set, so the subclass can restore an answered
       // item instead of starting a fresh one.
       currentWordTestItem?.run {
           showProperWordTestItemAtIndex(this.index - 1, true)
       }
    }


    /**
     * 进入下一个题号, 没有下一题时提示出错
     */
    protected open fun showNext(){
        currentWordTestItem?.run {
            val nextIndex = this.index + 1
            // Going past the last question shows an error toast instead of calling the subclass
            // with an index out of range.
            if (nextIndex >= (allTestQuestions?.size ?: 0)) {
                ToastUtil.showCenter("出错了")
            } else {
                showProperWordTestItemAtIndex(nextIndex, false)
            }
        }
    }

    protected open fun onShowNextClick(){
        currentWordTestItem?.run {
            val currentQuestionId = extractQuestionId(this)
            // A question counts as answered if it was submitted in this session or the server
            // already marks it as tested.
            val answered = submittedQuestions.contains(currentQuestionId) || wordQuestion?.isQuestionTested?:false
            // 没有作答
            if (!answered) {
                val currentTestQuestionAnswer = getUserCurrentTestQuestionAnswer()
                // An empty answer is not sent, and an error toast is shown instead.
                if (!TextUtils.isEmpty(currentTestQuestionAnswer)) {
                    submitTestAnswerInternal(currentTestQuestionAnswer!!, true, true, true, object : RunnableEx<WordTestResultEntity> {
                        override fun run(result: WordTestResultEntity?): Boolean {
                            // The screen advances only after a successful submission. A null
                            // result, meaning failure, leaves the user on the same question.
                            if (result != null) {
                                if (isLastQuestion()) {
                                    onTestFinished()
                                } else {
                                    showNext()
                                }
                            }
                            return true
                        }
                    })
                } else {
                    ToastUtil.showCenter("出错了")
                }
                // Returns here so that an unanswered question never advances before its submission
                // reply arrives.
                return;
            }

            // Moving on from an answered question either ends the test, when it is the last one,
            // or shows the next one.
            if (isLastQuestion()) {
                onTestFinished()
            } else {
                showNext()
            }
        }
    }

    /**
     * 单词总数
     */
    protected open fun getAllWordsCount(): Int {
        // Here this count is the same as `getTestWordsCount`, so the progress label shows no
        // offset. Subclasses can override either method to count words outside this run.
        return allTestQuestions?.size?:0
    }

    /**
     * 正在测试单词总数
     */
    protected open fun getTestWordsCount(): Int {
        return allTestQuestions?.size?:0
    }

    /**
     * 测试过程中获取当前用户对当前问题下的作答
     *
     * return 可以是已经被用户手动选定或者正在输入的文字
     */
    protected abstract fun getUserCurrentTestQuestionAnswer(): String?

    protected fun updateWordTestProgressAppearance(titleBar: WidgetTopBar, studyViewProgressView: View, testItem: WordTestModels.BaseWordTestItem){
        updateWordTestProgressAppearance(titleBar, studyViewProgressView, testItem, getAllWordsCount(), getTestWordsCount())
    }

    open override fun shouldDisplayFloatingViewNow(type: Int): Boolean {
        return false;
    }

    protected fun setupWordPhonetic(phoneticRootUs: View, phoneticRootUk: View, phoneticTextViewUs: TextView, phoneticTextViewUk: TextView, phoneticPlayViewUs: View, phoneticPlayViewUk: View, spaceView: View){
        wordPhoneticLayoutHelper = WordPhoneticLayoutHelper(phoneticRootUs, phoneticRootUk, phoneticTextViewUs, phoneticTextViewUk, phoneticPlayViewUs, phoneticPlayViewUk, spaceView);
    }

    protected fun populateWordPhonetic(word: WordInterface) {
        // Phonetics are filled in only after `setupWordPhonetic` has built the helper; before that
        // this call does nothing.
        if (wordPhoneticLayoutHelper != null) {
            wordPhoneticLayoutHelper!!.updateUi(word)
        }
    }

    override fun onResume() {
        super.onResume()

        // Starts a timed event each time the screen comes to the front. It is closed in `onPause`.
        if (WordTestModels.isValidWordTest(getTestType())) {
            StatManager.getInstance(applicationContext).trackEventStart("HH-4-2-1")
        }
    }

    override fun onPause() {
        super.onPause()

        if (WordTestModels.isValidWordTest(getTestType())) {
            // Ends the timed event that `onResume` started, tagged with the test type.
            StatManager.getInstance(applicationContext).trackEventEnd("HH-4-2-1", true, "", "reciteType", wordTestType.toString())
        }

        // Any word audio stops whenever the screen leaves the foreground.
        EnglishWordVoiceHelper.stopPlayVoice();
    }
}
