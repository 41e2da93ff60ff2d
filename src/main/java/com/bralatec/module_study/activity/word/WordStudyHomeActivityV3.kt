/*
 * Runs the word-study home screen: today's word task, per-mode review progress and a two-column
 * grid of recommended courses under a shared header. initView inflates the header, makes it the
 * adapter's header view and wires its buttons, and onResume calls loadData. loadData sends
 * separate view-model requests for the daily task, the review statistics and, while the adapter is
 * empty, the courses. The last loaded task in wordTask decides what the learn and review buttons
 * do. Each practice entry view carries its test type as its plain tag and a "has questions left"
 * flag under a keyed tag; setupWordPracticeActionsLayout must tag the entries before
 * setReviewStatics can match statistics to them.
 */
package com.bralatec.module_study.activity.word

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.bean.study.WordReviewStaticsEntity
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.OnSingleClickListener
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.utils.AppGuideHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.CourseEntityWrapper
import com.bralatec.module_study.adapter.RecommendedCourseAdapterV3
import com.bralatec.module_study.data.WordTestModels
import com.bralatec.module_study.databinding.StudyLayoutWordsHeaderBinding
import com.bralatec.module_study.dialog.WordTaskAdditionDialog
import com.bralatec.module_study.databinding.ActivityWordStudyHomeV3Binding
import com.bralatec.module_study.vm.WordStudyViewModel

/**
 * Screen backed by WordStudyViewModel, using the base class's showPageLoading, showPageContent and
 * showPageError calls over the view returned by getLoadingUiRoot.
 */
class WordStudyHomeActivityV3 : BaseStateActivity<ActivityWordStudyHomeV3Binding, WordStudyViewModel>() {

    companion object

    /**
     * Created in initView; later code dereferences it with !!, so nothing may use it before
     * initView runs.
     */
    private var dataAdapter: RecommendedCourseAdapterV3? = null
    /**
     * Header binding, inflated once in initView; most methods use headerLayout!!, so they must
     * only run after initView.
     */
    private var headerLayout : StudyLayoutWordsHeaderBinding?= null

    /**
     * Last successfully loaded daily task, null until the first success. A later failed reload
     * never clears it, so the header keeps the previous numbers.
     */
    private var wordTask : ReciteWordTaskEntity? = null

    override fun layoutId(): Int {
        return R.layout.activity_word_study_home_v3
    }

    /**
     * Order matters here: the header must be created and added before the setup calls at the end,
     * which read its views through !!.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatManager.getInstance(getContext().applicationContext).trackEvent("HH-4")
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)

        binding.smartRefreshLayout.apply {
            setEnableLoadMore(false)
            // A pull-to-refresh reloads with isRefresh true, so no full-page loading view is
            // shown.
            setOnRefreshListener {
                loadData(true)
            }
        }

        dataAdapter = RecommendedCourseAdapterV3().apply {
            // VIP status is read once, when the adapter is created, and is not re-read on resume.
            val isVip = UserManager.getInstance().isVip
            this.isVip = isVip
        }
        binding.recyclerView.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = dataAdapter
        }
        headerLayout = createHeader(binding.recyclerView)
        dataAdapter!!.addHeaderView(headerLayout!!.root)
        dataAdapter!!.setOnItemClickListener { _, _, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnItemClickListener
            }
            // Entries with no course entity, such as a section title, open nothing.
            dataAdapter?.getItem(position)?.courseEntity?.let { course ->
                RouterStudy.navigateCourseDetailPage(course.id, 13, true)
            }
        }

        // These three calls wire click handling only; the data arrives later through loadData.
        setupWordPracticeActionsLayout()
        setupWordTaskActionsLayout()
        setupCommonViewClickEvents()
    }

    private fun showGuide() {
        AppGuideHelper.showActivityPageGuide(true, "word_home", this, listOf(R.layout.common_view_guide_word_home))
    }

    /**
     * On the first resume wordTask is null, so loading shows the full-page loading view. Once a
     * task has loaded, a return from a learning or test screen reloads quietly as a refresh.
     */
    override fun onResume() {
        super.onResume()
        loadData(wordTask != null)
    }

    /**
     * Loading, error and content states are shown over the refresh layout.
     */
    override fun getLoadingUiRoot(): View? {
        return binding.smartRefreshLayout
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        // A retry after an error always goes back through the full-page loading view.
        loadData(false)
    }

    /**
     * Binds each practice entry in the header container to a word test type by position. It names
     * the entry and stores the type in its tag, then debounces the entries together.
     */
    private fun setupWordPracticeActionsLayout() {
        val wordTestData = WordTestModels.wordTestData
        val container = headerLayout?.layoutWordGamesContainer

        val views = mutableListOf<View>()
        // Each child must be a ViewGroup with an ImageView at index 0 and TextViews at 1 and 2, or
        // the casts throw.
        container?.children?.forEachIndexed { index, view ->
            view as ViewGroup
            val icon: ImageView = view.get(0) as ImageView
            val name: TextView = view.get(1) as TextView
            val num: TextView = view.get(2) as TextView
            // Child i gets wordTestData[i], so the container must not have more children than
            // wordTestData has entries.
            val type = wordTestData[index]
            name.text = WordTestModels.getWordTestName(type)
            view.tag = type// word test type of this entry
            views.add(view)
        }

        // One 600 ms debounce covers all entries, so a quick second tap on any entry is ignored.
        ClickUtils.applyGlobalDebouncing(views.toTypedArray(), 600L) { view: View ->
            val type = view.tag as? Int?
            if (type == null) {
                return@applyGlobalDebouncing
            }
            // With no task loaded, or with zero words due for review, no test opens and a toast is
            // shown instead.
            if (wordTask?.reviewWordCount == 0 || wordTask == null) {
                ToastUtil.showCenter("暂未需要复习单词，请先学习新词吧")
                return@applyGlobalDebouncing
            }
            // This flag comes from setReviewStatics. Until the statistics arrive it reads false,
            // and the "review finished" toast is shown.
            if (!isHashWordTestQuestion(view)) {
                ToastUtil.showCenter("已完成复习，您可以学习新词或使用其他方式复习")
                return@applyGlobalDebouncing
            }

            // Only types 11 to 15 open a test screen; any other tag value does nothing.
            when (type) {
                11 -> {
                    startActivity(StudyWordListeningAndMeaningPickerTestActivity.getLaunchIntent(this))
                }

                12 -> {
                    startActivity(StudyWordReadingTestActivity.getLaunchIntent(this))
                }

                13 -> {
                    startActivity(StudyWordPickerTestActivity.getLaunchIntent(this))
                }

                14 -> {
                    startActivity(StudySentencePickerTestActivity.getLaunchIntent(this))
                }

                15 -> {
                    startActivity(StudyWordWritingTestActivity.getLaunchIntent(this))
                }
            }
        }
    }

    /**
     * Shows "finished/daily" for each entry and records whether that mode still has questions. For
     * example, finishWordCount 3 and dailyReviewCount 10 show "3/10" and set the flag true.
     */
    private fun setReviewStatics(statics: List<WordReviewStaticsEntity>?) {
        val container = headerLayout?.layoutWordGamesContainer
        container?.children?.forEachIndexed { index, view ->
            view as ViewGroup
            // An entry without an Int tag falls to type 0, which maps to review type 0.
            val type = view.tag as? Int ?: 0

            val num = view.get(2) as TextView
            // maps the word test type to the review type of the statistics
            val reviewType = when(type) {
                11 -> 1
                13 -> 2

                14 -> 3

                15 -> 5

                12 -> 4
                else -> 0
            }
            // A null list, or no statistic for this review type, takes the else branch: "0/0" and
            // no questions.
            val stat = getReviewStaticsForType(reviewType, statics)
            if (stat != null) {
                num.text = stat.finishWordCount.toString() + "/" + stat.dailyReviewCount

                markHashWordTestQuestion(view, stat)
            } else {
                num.text = "0/0"
                markHashWordTestQuestion(view, false)
            }
        }
    }

    /**
     * The flag uses a keyed tag, keyed by the container's resource id, so it doesn't overwrite the
     * plain tag that holds the test type.
     */
    private fun markHashWordTestQuestion(child: View, hasQuestion : Boolean) {
        child.setTag(headerLayout!!.layoutWordGamesContainer.id, hasQuestion)
    }

    private fun markHashWordTestQuestion(child: View, statics: WordReviewStaticsEntity) {
        // True only while daily reviews outnumber finished ones: 10 and 3 give true, 10 and 10
        // give false.
        child.setTag(headerLayout!!.layoutWordGamesContainer.id, (statics.dailyReviewCount - statics.finishWordCount) > 0)
    }

    /**
     * A missing or non-Boolean tag counts as no questions.
     */
    private fun isHashWordTestQuestion(child: View) = (child.getTag(headerLayout!!.layoutWordGamesContainer.id) as? Boolean) ?: false

    /**
     * Type 11 is the entry that opens the same test screen as the review button, so the button
     * reuses that entry's flag.
     */
    private fun isHashDefaultWordTestQuestion() = isHashWordTestQuestion(11)

    private fun isHashWordTestQuestion(wordTestType : Int) : Boolean {
        // Finds the entry by comparing its plain tag with the type; if no entry has that tag, the
        // result is false.
        val view = headerLayout?.layoutWordGamesContainer
            ?.children?.firstOrNull { it.tag == wordTestType } ?: return false

        return isHashWordTestQuestion(view)
    }

    /**
     * If several statistics share a review type, only the first in the list is used.
     */
    private fun getReviewStaticsForType(type: Int, statics: List<WordReviewStaticsEntity>?): WordReviewStaticsEntity? {
        return statics?.firstOrNull { it.reviewType == type }
    }

    private fun setupCommonViewClickEvents() {
        // Back and search share one 600 ms debounce.
        ClickUtils.applyGlobalDebouncing(arrayOf<View>(binding.btnNavBack, binding.viewActionSearch), 600L) { view: View ->
                when(view) {
                    binding.btnNavBack -> {
                        finish()
                    }
                    binding.viewActionSearch -> {
                        RouteCenter.navigate("/study/search-word")
                    }
                    else -> {
                    }
                }
            }

        // The calendar button uses its own single-click listener rather than the shared debounce.
        binding.btnNavStudyCalender.setOnClickListener(OnSingleClickListener({
            startActivitySimple(StudyCalendarActivity::class.java)
        }))
    }

    /**
     * Wires the task buttons with one shared 600 ms debounce. Each button's action depends on
     * whether wordTask is loaded.
     */
    private fun setupWordTaskActionsLayout() {
        ClickUtils.applyGlobalDebouncing(arrayOf<View>(
            headerLayout!!.tvActionLearnNew,
            headerLayout!!.tvActionReview,
            headerLayout!!.tvChange,
            headerLayout!!.clBook,
            headerLayout!!.btnDrawUp
        ), 600L) { view: View ->
            when(view) {
                headerLayout!!.tvActionLearnNew -> {
                    // Without a task the user is first sent to pick a word book.
                    if (wordTask == null) {
                        navigateWordPlanSelectBook()
                    } else {
                        // Example: target 20 and finished 20 leave 0, so the button opens the
                        // addition dialog instead of the learning screen.
                        val needLearnWordsNumber = wordTask!!.targetWordCount - wordTask!!.finishWordCount
                        if (needLearnWordsNumber > 0) {
                            navigateReciteWord()
                        } else {
                            showWordAdditionDialog()
                        }
                    }
                }

                headerLayout!!.tvActionReview -> {
                    if (wordTask == null) {
                        navigateWordPlanSelectBook()
                    } else {
                        // Reviewing needs words due and unfinished questions in the type 11 entry;
                        // otherwise a toast is shown and nothing opens.
                        if (wordTask?.reviewWordCount == 0) {
                            ToastUtil.showCenter("暂未需要复习单词，请先学习新词吧")
                            return@applyGlobalDebouncing
                        }

                        if (!isHashDefaultWordTestQuestion()) {
                            ToastUtil.showCenter("已完成复习，您可以学习新词或使用其他方式复习")
                            return@applyGlobalDebouncing
                        }

                        startActivity(StudyWordListeningAndMeaningPickerTestActivity.getLaunchIntent(this))
                    }
                }

                headerLayout!!.tvChange -> {
                    // With no task loaded, this button does nothing.
                    wordTask?.let {
                        startActivity(WordPlanSettingsContainerActivity.getLaunchIntentForWordPlanSettings(this, it, true))
                    }
                }

                headerLayout!!.clNeedStudy -> {
                }

                headerLayout!!.clBook -> {
                    startActivity(WordCollectionActivity.getLaunchIntent(this, 1))
                }

                headerLayout!!.btnDrawUp -> {
                    navigateWordPlanSelectBook()
                }

                else -> {
                }
            }
        }
    }

    /**
     * Removes any dialog already added under this tag, then adds a new one. Both commits run at
     * once, so the removal completes before the add. The state-loss variants allow this after the
     * activity's state has been saved.
     */
    private fun showWordAdditionDialog() {
        val dialog = WordTaskAdditionDialog()
        val dialogTag = javaClass.simpleName
        supportFragmentManager.apply {
            val dialogFragment = findFragmentByTag(dialogTag)
            dialogFragment?.let {
                beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
            beginTransaction().add(dialog, dialogTag).commitNowAllowingStateLoss()
        }

        // On submit the dialog closes and the entered amount is sent for the current plan. The
        // dialog is only shown from a branch where wordTask is non-null.
        dialog.callback = object : WordTaskAdditionDialog.Callback {
            override fun onWordTaskAdditionSubmit(addition: Int) {
                dialog.dismissAllowingStateLoss()
                val planId = wordTask!!.plan.id
                addWordsTasks(planId, addition)
            }
        }
    }

    private fun navigateReciteWord() {
        // Callers must have a loaded task; wordTask!! throws otherwise.
        startActivity(WordLearningActivity.getLaunchIntent(this, wordTask!!))
    }

    private fun navigateWordPlanSelectBook() {
        val intent = Intent(this, WordPlanSelectBookActivity::class.java)
        intent.putExtra("arg_ext_bool", true)
        startActivity(intent)
    }

    /**
     * Loads the daily task. The callback's result carries success in second, the task in forth and
     * the error in fifth, and it closes the refresh header whatever the outcome.
     */
    private fun loadWordTask(refresh: Boolean = false) {
        viewModel.loadDailyWordTask(
            false,
            refresh,
            true,
            this
        ) {
            binding.smartRefreshLayout.closeHeaderOrFooter()

            val success = it.second
            if (success) {
                // On success the stored task is replaced, the content and plan sections are shown,
                // and the header is filled.
                wordTask = it.forth
                showPageContent()
                setHasSetWordTask(true)
                populateWordTask(wordTask!!)
            } else {
                if (wordTask == null) {
                    // With nothing loaded yet, business error 7307 shows the no-plan section. Any
                    // other error shows the page error view, whose retry goes through
                    // onPageErrorRetryClick.
                    if (ErrorHandler.isInterestedBusinessError(it.fifth, 7307)) {
                        setHasSetWordTask(false)
                        showPageContent()
                    } else {
                        showPageError(null, null)
                    }
                } else {
                    // With a task already shown, only error 7307 changes the page, switching to
                    // the no-plan section. Other errors keep the old content and wordTask.
                    if (ErrorHandler.isInterestedBusinessError(it.fifth, 7307)) {
                        setHasSetWordTask(false)
                        showPageContent()
                    }
                }
            }
        }
    }

    private fun populateWordTask(task: ReciteWordTaskEntity) {
        if (headerLayout == null) {
            return
        }
        // Example: target 30 and finished 12 show 18 with the learn label. With finished at or
        // above the target, 0 is shown, the finished-today note appears and the button switches to
        // the addition label.
        val needLearnWordsNumber = task.targetWordCount - task.finishWordCount
        if (needLearnWordsNumber > 0) {
            headerLayout!!.tvNeedStudyNumber.text = needLearnWordsNumber.toString()
            headerLayout!!.tvTodayFinish.visibility = View.GONE
            headerLayout!!.tvActionLearnNew.text = "学习新词"
        } else {
            headerLayout!!.tvNeedStudyNumber.text = "0"
            headerLayout!!.tvTodayFinish.visibility = View.VISIBLE
            headerLayout!!.tvActionLearnNew.text = "加量学习"
        }

        headerLayout!!.tvNeedReviewNumber.text = task.reviewWordCount.toString()

        if(task.studyStatistic != null){
            // The word count shown is finished words plus liked words; without statistics it is 0.
            headerLayout!!.tvWordNumber.text = (task.studyStatistic!!.finishWordCount + task.studyStatistic!!.likeWordCount).toString()
        }else{
            headerLayout!!.tvWordNumber.text = "0"
        }

        task.plan?.let {
            headerLayout!!.tvNumberDay.text = getString(R.string.study_recite_word_everyday_number, it.dayWordStudyCount)
            val book = it.book
            if (book != null) {
                Glide.with(this@WordStudyHomeActivityV3)
                    .load(UrlUtils.fixImageUrl(book.cover))
                    .into(headerLayout!!.ivBg)
                headerLayout!!.tvName.text = book.name
            }

            // Builds the predicted-finish text from calPredictFinishDay, with only the day count
            // colored.
            SpanUtils.with(headerLayout!!.tvFinishDay)
                .append("预计")
                .append("${it.calPredictFinishDay(it.dayWordStudyCount)}天")
                .setForegroundColor(ContextCompat.getColor(this@WordStudyHomeActivityV3, R.color.color_333))
                .append("完成")
                .create()

            val planStatistic = it.planStatistic
            if (planStatistic != null && book != null) {
                // The progress bar width scales with the measured width of progressLayout. For
                // example, 150 of 600 words in a 300 px track give 75 px.
                val progress = planStatistic.finishWordCount
                headerLayout!!.tvTotal.text = "${planStatistic.finishWordCount}/${book.wordCount}"
                val currLayoutParams = headerLayout!!.studyProgress.layoutParams.also {
                    it.width = (headerLayout!!.progressLayout.width *
                            (progress.toFloat() / book.wordCount.toFloat())).toInt()
                }
                headerLayout!!.studyProgress.layoutParams = currLayoutParams
            }
        }
    }

    /**
     * Inflated without attaching, because addHeaderView inserts the root into the list itself.
     */
    private fun createHeader(parent: ViewGroup): StudyLayoutWordsHeaderBinding {
        return StudyLayoutWordsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * Switches between the plan and no-plan sections; the page guide is requested each time the
     * plan section is shown.
     */
    private fun setHasSetWordTask(hasSetWordTask: Boolean) {
        headerLayout?.let {
            it.llNoPlan.visibility = if (hasSetWordTask) View.GONE else View.VISIBLE
            it.llPlan.visibility = if (hasSetWordTask) View.VISIBLE else View.GONE
            if (hasSetWordTask) {
                showGuide()
            }
        }
    }

    /**
     * A first load or a retry shows the full-page loading view; a refresh does not.
     */
    private fun loadData(isRefresh: Boolean) {
        if (!isRefresh) {
            showPageLoading("")
        }
        // The task and statistics requests run independently, and their callbacks may arrive in
        // either order.
        loadWordTask(isRefresh)
        loadWordReviewStatics(isRefresh)
        // Courses are fetched only while the adapter holds no items, so refreshes and resumes
        // don't reload them.
        if (dataAdapter?.data.isNullOrEmpty()) {
            loadRecommendedCourses()
        }
    }

    private fun loadRecommendedCourses() {
        // A failed course request is ignored and leaves the list as it is.
        viewModel.loadWordRecommendedCourses(20, false, false, true, this) {
            val success = it.second
            if (!success) {
                return@loadWordRecommendedCourses
            }

            dataAdapter?.let {dataAdapter ->
                val data = convertRecommendedCourses(it.forth!!)
                dataAdapter.setList(data)
            }
        }
    }

    /**
     * Example: three courses give four entries, a title entry followed by the courses with indexes
     * 0 to 2. An empty list gives no entries, not even the title.
     */
    private fun convertRecommendedCourses(courses: List<CourseEntity>) : List<CourseEntityWrapper> {
        val result = mutableListOf<CourseEntityWrapper>()

        if (courses.isNotEmpty()) {
            val courseEntityWrapper = CourseEntityWrapper(null, true, "推荐好课")

            result.add(courseEntityWrapper)

            result.addAll(courses.mapIndexed { i, e ->
                CourseEntityWrapper(e, false, null, null, i)
            })
        }
        return result
    }

    /**
     * Asks for extra words on the given plan. On success it replaces the task, refreshes the
     * header, and either opens learning or shows a toast when nothing is left to learn.
     */
    fun addWordsTasks(
        planId: String,
        dayWordStudyCount: Int,
    ) {
        viewModel.addWordsTasksV2(
            true,
            planId,
            dayWordStudyCount,
            true,
            this
        ) {
            val success = it.second
            if (success) {
                // On success the returned task in forth is assumed non-null, because the next
                // lines use wordTask!!.
                wordTask = it.forth
                setHasSetWordTask(true)
                populateWordTask(wordTask!!)

                val needLearnWordsNumber = wordTask!!.targetWordCount - wordTask!!.finishWordCount
                if (needLearnWordsNumber > 0) {
                    navigateReciteWord()
                } else {
                    ToastUtil.showCenter("今日学习单词数大于计划学习数，请加量学习")
                }
            }
        }
    }

    /**
     * Updates the practice entries only on success, so a failed reload keeps the previous counts
     * and flags.
     */
    private fun loadWordReviewStatics(refresh: Boolean = false) {
        viewModel.loadWordReviewStatics(
            false,
            refresh,
            true,
            this
        ) {
            val success = it.second
            if (success) {
                setReviewStatics(it.forth)
            }
        }
    }

    /**
     * Every state view shown by the base class gets a white background.
     */
    override fun onStatueViewShown(clazz: Class<*>, rootView: View?) {
        rootView?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white))
    }
}
