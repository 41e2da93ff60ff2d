/*
 * Runs an assistant chat screen: it loads starter data for one session, then builds a conversation
 * list with a header of recommended questions grouped by category, a footer, and a bottom strip of
 * recommended searches. Tapping a question or sending typed text appends a user bubble and a
 * loading placeholder. The answer, taken from the question object itself or fetched through the
 * view model, later replaces the placeholder, which is found by its unique id, and may be followed
 * by a feedback row. Most list changes go through one main-thread handler with staggered delays,
 * so rows appear one by one and scrolling follows them; each posted block first checks that the UI
 * is active and the list is attached. The session id is created once, on first use, and reused for
 * every request until it is invalidated.
 */
package com.bralatec.module_study.activity.qa

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.BaseAnimation
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.qa.AssistantCategoryQuestions
import com.bralatec.lib_base.bean.qa.AssistantConversationStarterEntity
import com.bralatec.lib_base.bean.qa.AssistantInputAnswerEntity
import com.bralatec.lib_base.bean.qa.AssistantQuestionAnswerEntity
import com.bralatec.lib_base.bean.qa.AssistantQuestionEntity
import com.bralatec.lib_base.bean.qa.AssistantRecommendedSearchEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.common.notes2.ui.NotesEditorDialog
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.router.RouterLogin
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.RecyclerViewUtils
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.lib_common.widget.notifyItemChangedCompat
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.qa.data.CSAssistantRecommendedQuery
import com.bralatec.module_study.activity.qa.data.RealAssistantRecommendedQuery
import com.bralatec.module_study.activity.qa.data.RecommendedQuery
import com.bralatec.module_study.adapter.AssistantConversationAdapter
import com.bralatec.module_study.adapter.AssistantEchoConversationItem
import com.bralatec.module_study.adapter.AssistantLeftCourseConversationItem
import com.bralatec.module_study.adapter.AssistantLeftImageConversationItem
import com.bralatec.module_study.adapter.AssistantLeftLoadingConversationItem
import com.bralatec.module_study.adapter.AssistantLeftStyleConversationItem
import com.bralatec.module_study.adapter.AssistantLeftVideoConversationItem
import com.bralatec.module_study.adapter.AssistantRightStyleConversationItem
import com.bralatec.module_study.adapter.BottomRecommendedQuestionAdapter
import com.bralatec.module_study.adapter.ConversationCallback
import com.bralatec.module_study.adapter.ConversationHeaderQuestionAdapter
import com.bralatec.module_study.adapter.ConversationHeaderQuestionCategoryAdapter
import com.bralatec.module_study.adapter.ConversationItem
import com.bralatec.module_study.databinding.ActivityStudyAssistantBinding
import com.bralatec.module_study.databinding.LayoutItemAssistantHeaderBinding
import com.bralatec.module_study.databinding.StudyLayoutQaFooterBinding
import com.bralatec.module_study.helper.CustomerServiceHelper
import com.bralatec.module_study.vm.StudyQAViewModel
import java.util.Collections
import java.util.UUID
import kotlin.math.max

open class AppAssistantHomeActivity : BaseStateActivity<ActivityStudyAssistantBinding, StudyQAViewModel>() {
    /**
     * Header binding created in populateData; while it is null, populateHeaderData and
     * populateHeaderQuestions return without doing anything.
     */
    private var headerLayout: LayoutItemAssistantHeaderBinding? = null
    private var footerLayout: StudyLayoutQaFooterBinding? = null
    /**
     * Passed into the conversation adapter. initView reads it from "_key_from_", the extra that
     * getLaunchIntent writes, and initParam reads it from "arg_action".
     */
    private var sourcePage = 0
    /**
     * Cached by generateSessionId and reused for the starter load, answer requests, feedback and
     * the repo screen, until invalidateSessionId sets it back to null.
     */
    private var sessionId: String? = null
    /**
     * Comes from the starter data; typed-input answers use it as the message of the
     * candidate-question item.
     */
    private var defaultEmptyAnswer: String? = null
    /**
     * Set only when the starter load succeeds; it supplies the header categories and the bottom
     * recommended searches.
     */
    private var starterData: AssistantConversationStarterEntity? = null

    /**
     * Shared by every delayed insert, replace and scroll, so onPause can drop all pending posts at
     * once when the activity is finishing.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * When true, appended rows and bottom scrolls use smoothSnapToPosition; otherwise the scroll
     * helpers jump with scrollToPositionWithOffset and a -500dp offset.
     */
    private val TEST_SMOOTH_SCROLL_TO_BOTTOM = true

    override fun createViewModel(): StudyQAViewModel {
        return StudyQAViewModel.getSharedViewModel(this,  this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_study_assistant
    }

    /**
     * These ids tag loading placeholders, feedback rows and the video row, so later posted blocks
     * can find their row by scanning adapter data instead of trusting a position that may have
     * shifted.
     */
    private fun generateUniqueId(): String {
        return "loading-" + UUID.randomUUID()
    }

    private fun invalidateSessionId() {
        sessionId = null
    }

    /**
     * Returns the cached id if there is one. Otherwise it builds "and-" + the first 10 hex chars
     * of a dash-free UUID + "_" + the first 10 chars of the reversed current millis. For example,
     * 1700000000123 reversed is "3210000000071", which gives "3210000000", so the fast-changing
     * low digits come first. coerceAtMost keeps subSequence in range if either string is shorter
     * than 10.
     */
    private fun generateSessionId(): String {
        if (sessionId != null) {
            return sessionId!!
        }

        val uuid = UUID.randomUUID().toString().replace("-", "")
        val time = System.currentTimeMillis().toString().reversed()
        sessionId = "and-" + uuid.subSequence(0, 10.coerceAtMost(uuid.length)) + "_" +
                time.subSequence(0, 10.coerceAtMost(time.length))
        return sessionId!!
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Reads the value that getLaunchIntent stores under the same key.
        sourcePage = intent.getIntExtra("_key_from_", 0)

        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)

        binding.widgetTopBar.setRightImageClickListener {
            // AntiShakeHelper drops a tap that comes too soon after the previous one, so the notes
            // dialog is not shown twice.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setRightImageClickListener
            }

            showNotesEditorDialog()
        }

        binding.layoutSendMsg.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }

            // The input is trimmed, and blank input is ignored. The field is cleared before the
            // insert, so the same text is not sent again on the next tap.
            val q = binding.etInputMessage.text?.toString()?.trim() ?: ""
            if (TextUtils.isEmpty(q)) {
                return@setOnClickListener
            }

            binding.etInputMessage.setText(null)
            insertInputQuestionAndAnswer(q)
        }

        // On success this load builds the whole conversation list and its header, footer and
        // bottom strip.
        loadQAData()

        // Uses the same subject and id pair that showNotesEditorDialog opens.
        preloadNotes()
    }

    private fun createHeader(parent: ViewGroup) {
        // attachToParent is false because the adapter adds the root as a header view itself.
        headerLayout =LayoutItemAssistantHeaderBinding.inflate(LayoutInflater.from(this),parent,false)
    }

    /**
     * Fills the header: category chips in a horizontal list with the first category checked, plus
     * the question list for that first category. It returns early when there is no header binding
     * or there are no categories.
     */
    private fun populateHeaderData() {
        if (headerLayout == null || starterData?.categoryQuestions.isNullOrEmpty()) {
            return
        }

        val categoryQuestions = starterData!!.categoryQuestions!!
        if (categoryQuestions.isEmpty()) {
            return
        }

        headerLayout?.layoutAppIntroduce?.setOnClickListener {
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                RouterStudy.navigateFullscreenPlayerScreen("https://assets.example/video/quick-study-english.mp4")
            }
        }

        headerLayout?.tvRecommendedQuestionTitle?.text = "您好，是不是想了解以下问题 ？"
        // The first category starts as the checked chip, and its questions are the ones shown.
        val firstCategory = categoryQuestions[0]
        //init top recommend question category
         with(headerLayout!!.rvTopRecommendedQuestionCategory) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val adapter = ConversationHeaderQuestionCategoryAdapter()
            adapter.updateCheckedItems(firstCategory)
            adapter.setNewInstance(categoryQuestions.toMutableList())
            // A category tap loads that category's questions if they are not cached yet. Only on
            // success does it move the check mark and replace the question list, so a failed load
            // leaves the previous selection showing.
            adapter.setOnItemClickListener { _, _, position ->
                if (!(isUiActive())) {
                    return@setOnItemClickListener
                }

                // A negative position means the row is no longer bound to the adapter, so the tap
                // is ignored.
                if (position < 0) return@setOnItemClickListener

                val category = adapter.getItem(position)
                loadHeaderQuestionsAndPopulateData(category, next = { success->
                    if (success) {
                        adapter.checkItem(position, category)
                        populateHeaderQuestions(category)
                    }

                    true
                })
            }

            this.adapter = adapter
        }

        populateHeaderQuestions(firstCategory)
    }

    /**
     * The questions are cached on the category object itself: a non-null list means already
     * loaded, so next runs at once with true. Otherwise a request is made. On success the list is
     * stored, or an empty list if the payload is null, so later taps skip the network. On failure
     * questions stay null, so the next tap tries again.
     */
    private fun loadHeaderQuestionsAndPopulateData(category: AssistantCategoryQuestions, next: RunnableEx<Boolean>?) {
        if (category.questions != null) {
            next?.run(true)
            return
        }

        viewModel.loadAssistantRecommendedQuestions(true, true, category.categoryId(), this) { tuple ->
            if (tuple.second) {
                category.questions = tuple.forth ?: emptyList<AssistantQuestionAnswerEntity>()
                next?.run(true)
            } else {
                next?.run(false)
            }
        }
    }

    /**
     * The first call sets up the RecyclerView: decoration, layout manager, adapter and click
     * listener. Later calls only swap the data, which keeps the item decoration from being added
     * more than once.
     */
    private fun populateHeaderQuestions(category: AssistantCategoryQuestions) {
        if (headerLayout == null || category.questions == null) {
            return
        }

        val questions = category.questions!!

        headerLayout?.rvTopRecommendedQuestions?.let { rv ->
             if (rv.adapter == null) {
                 with(rv) {
                     addItemDecoration(
                         RecyclerViewUtils.getItemDecorationV2(0, 10)
                     )
                     layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                     val adapter = ConversationHeaderQuestionAdapter()

                     adapter.setNewInstance(questions.toMutableList())

                     adapter.setOnItemClickListener { _, _, position ->
                         if (position < 0) return@setOnItemClickListener
                         if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                             return@setOnItemClickListener
                         }

                         // The item is read from the adapter that rv holds at click time, so it
                         // matches the category shown now.
                         insertCandidateQuestionAndAnswer((rv.adapter as ConversationHeaderQuestionAdapter).getItem(position))
                     }
                     this.adapter = adapter
                 }
            } else {
                 val adapter = rv.adapter as ConversationHeaderQuestionAdapter
                 adapter.setNewInstance(questions.toMutableList())
            }
        }
    }

    /**
     * The bottom strip is shown only when recommendSearch has entries; otherwise both the divider
     * and the container are hidden.
     */
    private fun populateBottomRecommendedQuestions() {
    val starterData = this.starterData

    if (starterData?.recommendSearch == null || starterData.recommendSearch!!.isEmpty()) {
        binding.layoutBottomRecommendedQuestionsDivider.visibility = View.GONE
        binding.layoutBottomRecommendedQuestionsContainer.visibility = View.GONE
        return
    } else {
        binding.layoutBottomRecommendedQuestionsDivider.visibility = View.VISIBLE
        binding.layoutBottomRecommendedQuestionsContainer.visibility = View.VISIBLE
    }

        val recommendQuestions = starterData.recommendSearch!!

        binding.rvBottomRecommendedQuestions.let { rv->
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = BottomRecommendedQuestionAdapter()
            // The list comes from makeRecommendedQueryData, so the last chip is always the
            // customer-service entry.
            adapter.setNewInstance(makeRecommendedQueryData(recommendQuestions))
            adapter.setOnItemClickListener { _, _, position ->
                if (position < 0) return@setOnItemClickListener
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnItemClickListener
                }

                val data: RecommendedQuery = (rv.adapter as BottomRecommendedQuestionAdapter).getItem(position)
                // A real search with no description is ignored. The customer-service chip opens
                // the chat through navigateCsScreen.
                if (data is RealAssistantRecommendedQuery) {
                    if (data.data.questionDesc == null) {
                        return@setOnItemClickListener
                    }

                    insertCandidateQuestionAndAnswer(data.data)
                } else if (data is CSAssistantRecommendedQuery) {
                    navigateCsScreen()
                }
            }

            rv.adapter = adapter
        }
    }

    private fun navigateCsScreen() {
        // The helper is created on first use and reused for later taps.
        if (customerServiceHelper == null) {
            customerServiceHelper = CustomerServiceHelper(this)
        }

        customerServiceHelper?.fetchCustomerAndChat()
    }

    /**
     * Wraps each search entity, then adds one CSAssistantRecommendedQuery at the end; for example,
     * 3 searches give 4 chips.
     */
    private fun makeRecommendedQueryData(data: List<AssistantRecommendedSearchEntity>): MutableList<RecommendedQuery> {
        val result = arrayListOf<RecommendedQuery>()
        result.addAll(data.map { RealAssistantRecommendedQuery(it) })
        result.add(CSAssistantRecommendedQuery())
        return result
    }

    private var customerServiceHelper: CustomerServiceHelper? = null

    override fun onPause() {
        super.onPause()

        // Pending posts are cleared only when the activity is really finishing, so a plain pause
        // keeps queued animations and answers.
        if (isFinishing) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun initParam() {
        sourcePage = intent.getIntExtra("arg_action", 0)
    }

    override fun getLoadingUiRoot(): View {
        return binding.refreshLayoutParent
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()

        // The reload reuses the cached session id, because generateSessionId returns the existing
        // value.
        loadQAData()
    }

    private fun getUserAvatarUrl(): String {
        return UserManager.getInstance().getUserProfile().avatar ?: ""
    }

    private fun loadQAData() {
        // Shows the loading state. On success it stores the starter data, shows the content and
        // builds the list; on failure it shows the error page, whose retry calls this method
        // again.
        showPageLoading(null)

        val sessionId = generateSessionId()

        viewModel.loadAssistantStarterData(
            false,
            true,
            initialModule,
            sessionId,
            this
        ) { tupple ->
                if (tupple.second) {
                    starterData = tupple.forth
                    showPageContent()
                    populateData(starterData!!)
                } else {
                    showPageError(null, null)
                }
            }
    }

    /**
     * Appends the intro video row after the pre-scroll. Nothing is appended when
     * preScrollConversationToBottom returns -1, which happens when the UI is inactive, the list is
     * detached or the adapter is not the conversation adapter.
     */
    private fun insertAppIntroduceItem() {
        val item = AssistantLeftVideoConversationItem().apply {
            uniqueId = generateUniqueId()
            videoUrl = "https://assets.example/video/quick-study-english.mp4"
        }

        val delayed = preScrollConversationToBottom(-1)
        if (delayed >= 0) {
            val offset = appendQaItems(listOf(item), delayed)
            scrollConversationToBottom(offset)
        }
    }

    /**
     * Adds a user bubble for q and a loading placeholder that keeps q in businessRequestObj, which
     * the retry callback uses to resend. The answer load starts even when the rows were not
     * appended; in that case the later replace finds no placeholder and does nothing.
     */
    private fun insertCandidateQuestionAndAnswer(q: AssistantQuestionEntity) {
        val qItem = AssistantRightStyleConversationItem().apply {
            questionId = q.id
            messageContent = q.questionDesc
            avatarUrl = getUserAvatarUrl()
        }

        val loadingId = generateUniqueId()
        val loadingItem = AssistantLeftLoadingConversationItem().apply {
            uniqueId = loadingId
            businessRequestObj = q
        }

        val delayed = preScrollConversationToBottom(-1)
        if (delayed >= 0) {
            // With two items the returned offset is 2 × 400 = 800 ms, so the bottom scroll runs
            // 800 + 200 ms later, after both rows are added.
            val offset = appendQaItems(listOf(qItem, loadingItem), delayed)

            scrollConversationToBottom(offset)
        }

        loadCandidateQuestionAnswer(q, loadingId)
    }

    /**
     * Same flow for typed text. Here businessRequestObj holds the String, so a retry goes to
     * loadInputQuestionAnswer.
     */
    private fun insertInputQuestionAndAnswer(input: String) {
        val qItem = AssistantRightStyleConversationItem().apply {
            messageContent = input
            avatarUrl = getUserAvatarUrl()
        }

        val loadingId = generateUniqueId()
        val loadingItem = AssistantLeftLoadingConversationItem().apply {
            uniqueId = loadingId
            businessRequestObj = input
        }

        val delayed = preScrollConversationToBottom(-1)
        if (delayed >= 0) {
            val offset = appendQaItems(listOf(qItem, loadingItem), delayed)

            scrollConversationToBottom(offset)
        }

        loadInputQuestionAnswer(input, loadingId)
    }

    /**
     * After delay, finds the loading placeholder by targetId and puts answerItem in its place. It
     * scrolls to the bottom only if the placeholder was the last row, so a list that has grown
     * below it is not moved. A feedback row is inserted just after the answer 500 ms later. If the
     * placeholder is gone, nothing happens.
     */
    private fun markLoadingAnswerItemLoaded(targetId: String, answerItem: ConversationItem, delay: Long, scrollToBottom: Boolean, appendFeedback: Boolean = false, feedbackItem: AssistantEchoConversationItem? = null, ) {
        handler.postDelayed(Runnable {
            if (!isUiActive( true)) {
                return@Runnable
            }

            val adapter = binding.recyclerView.adapter

            if (adapter is AssistantConversationAdapter) {
                var targetPosition = -1

                for ((index, item) in adapter.data.withIndex()) {
                    if (item is AssistantLeftLoadingConversationItem && item.uniqueId == targetId) {
                        targetPosition = index
                        break
                    }
                }

                if (targetPosition >= 0) {
                    val isLastItem = targetPosition == adapter.data.size - 1
                    adapter.setData(targetPosition, answerItem)
                    if (scrollToBottom && isLastItem) {
                        scrollConversationToBottom()
                    }

                    if (appendFeedback && feedbackItem != null) {
                        insertQaItems(targetPosition + 1, listOf(feedbackItem), 500)
                    }
                }
            }
        }, delay)
    }

    /**
     * Finds the feedback row by id and redraws it so its new status shows; rows that are not found
     * are skipped.
     */
    private fun markAnswerFeedbackFinished(targetId: String) {
        handler.post {
            if (!isUiActive( true)) {
                return@post
            }

            val adapter = binding.recyclerView.adapter

            if (adapter is AssistantConversationAdapter) {
                var targetPosition = -1

                for ((index, item) in adapter.data.withIndex()) {
                    if (item is AssistantEchoConversationItem && item.uniqueId == targetId) {
                        targetPosition = index
                        break
                    }
                }

                if (targetPosition >= 0) {
                    binding.recyclerView.notifyItemChangedCompat(targetPosition)
                }
            }
        }
    }

    /**
     * Sets the placeholder's status to 2 and redraws it. The row keeps its id and request object,
     * so onConversationErrorRetryClick can load into the same row.
     */
    private fun markLoadingAnswerItemLoadError(targetId: String) {
        handler.post {
            if (!isUiActive( true)) {
                return@post
            }

            val adapter = binding.recyclerView.adapter

            if (adapter is AssistantConversationAdapter) {
                var targetPosition = -1

                for ((index, item) in adapter.data.withIndex()) {
                    if (item is AssistantLeftLoadingConversationItem && item.uniqueId == targetId) {
                        targetPosition = index
                        break
                    }
                }

                if (targetPosition >= 0) {
                    (adapter.data[targetPosition] as AssistantLeftLoadingConversationItem).status = 2
                    binding.recyclerView.notifyItemChangedCompat(targetPosition)
                }
            }
        }
    }

    /**
     * Multi-row version: a list of one or fewer items goes to the single-item overload with only
     * the id, item, delay and scroll flag passed on.
     */
    private fun markLoadingAnswerItemLoaded(targetId: String, answerItems: List<ConversationItem>, delay: Long, scrollToBottom: Boolean, appendFeedback: Boolean = false, feedbackItem: AssistantEchoConversationItem? = null, ) {
        if (answerItems.size <= 1) {
            markLoadingAnswerItemLoaded(targetId, answerItems[0], delay, scrollToBottom)
            return
        }
        handler.postDelayed(Runnable {
            if (!isUiActive( true)) {
                return@Runnable
            }

            val adapter = binding.recyclerView.adapter

            if (adapter is AssistantConversationAdapter) {
                var targetPosition = -1

                for ((index, item) in adapter.data.withIndex()) {
                    if (item is AssistantLeftLoadingConversationItem && item.uniqueId == targetId) {
                        targetPosition = index
                        break
                    }
                }

                if (targetPosition >= 0) {
                    val isLastItem = targetPosition == adapter.data.size - 1
                    // The first item replaces the placeholder and the rest are inserted right
                    // after it. For example, with the placeholder at index 5 and 3 items, the rows
                    // land at 5, 6 and 7, and feedback goes to 5 + 3 = 8.
                    adapter.setData(targetPosition, answerItems[0])
                    insertQaItems(targetPosition + 1, answerItems.subList(1, answerItems.size))
                    if (scrollToBottom && isLastItem) {
                        // Scrolls to the row after the first answer item, not to the very bottom.
                        scrollConversationToPosition(pos = targetPosition + 1)
                    }

                    if (appendFeedback && feedbackItem != null) {
                        insertQaItems(targetPosition + answerItems.size, listOf(feedbackItem), 500)
                    }
                }
            }
        }, delay)
    }

    /**
     * Builds answer rows for a candidate question. If q already is an
     * AssistantQuestionAnswerEntity with both recommended questions and related courses, the rows
     * are built locally; otherwise they are requested. Each answer becomes a text row if it has
     * text, else an image row if it has an image URL, else nothing. Related courses add one course
     * row, and any rows at all add a feedback row. The replace delay is max(elapsed, 1200) counted
     * from that point, so a 300 ms build waits 1200 ms and a 2000 ms one waits 2000 ms.
     */
    private fun loadCandidateQuestionAnswer(q: AssistantQuestionEntity, targetId: String, scrollToBottom: Boolean = true, ) {
        var startTime: Long
        if (q is AssistantQuestionAnswerEntity) {
            startTime = SystemClock.elapsedRealtime()

            // The local path is taken only when both lists are non-empty; any other case falls
            // through to the network request below.
            if (!q.recommendedQuestions.isNullOrEmpty() && !q.relatedCourses.isNullOrEmpty()) {
                var needToEcho = false
                val settledItems = arrayListOf<ConversationItem>()

                for (answer in q.answers()) {
                    if (!TextUtils.isEmpty(answer.answerText)) {
                        val item = AssistantLeftStyleConversationItem.createAAnswerItem(
                            answer.answerText, q.recommendedQuestions
                        )
                        settledItems.add(item)
                    } else if (!TextUtils.isEmpty(answer.answerImageUrl)) {
                        val item = AssistantLeftImageConversationItem().apply {
                            setImageUrl(answer.answerImageUrl)
                        }
                        settledItems.add(item)
                    }
                }

                if (!q.relatedCourses.isNullOrEmpty()) {
                    val item = AssistantLeftCourseConversationItem().apply {
                        setCourses(q.relatedCourses!!)
                    }

                    settledItems.add(item)
                }

                var feedbackItem: AssistantEchoConversationItem? = null
                // A feedback row is made only when at least one answer row exists; it carries the
                // question id needed later by markAnswerSolved.
                if (settledItems.size > 0) {
                    needToEcho = true
                    feedbackItem = AssistantEchoConversationItem().apply {
                        questionId = q.questionId()
                        uniqueId = generateUniqueId()
                    }
                }

                // With zero rows neither overload is called, so the placeholder stays as it is.
                if (settledItems.size == 1) {
                    val spendTimeMS = SystemClock.elapsedRealtime() - startTime
                    markLoadingAnswerItemLoaded(
                        targetId, settledItems[0],
                        max(spendTimeMS, 1200L),
                        scrollToBottom, needToEcho, feedbackItem
                    )
                } else if (settledItems.size > 1) {
                    val spendTimeMS = SystemClock.elapsedRealtime() - startTime
                    markLoadingAnswerItemLoaded(
                        targetId, settledItems,
                        max(spendTimeMS, 1200L),
                        scrollToBottom, needToEcho, feedbackItem
                    )
                }

                return
            }
        }

        // The network path times from this point, so the 1200 ms minimum covers the request time.
        startTime = SystemClock.elapsedRealtime()
        viewModel.requestAssistantCandidateQuestionAnswer(
            false, true,
            q.questionId(), generateSessionId(), this
        ) { tuple ->
                if (tuple.second) {
                    // A null payload is replaced by a new entity, so the loops below never see
                    // null.
                    val result : AssistantQuestionAnswerEntity = tuple.forth ?: AssistantQuestionAnswerEntity()

                    var feedbackItem: AssistantEchoConversationItem? = null
                    var needToEcho = false
                    val settledItems = arrayListOf<ConversationItem>()

                    for (answer in result.answers()) {
                        if (!TextUtils.isEmpty(answer.answerText)) {
                            val item = AssistantLeftStyleConversationItem.createAAnswerItem(
                                answer.answerText, result.recommendedQuestions
                            )

                            settledItems.add(item)
                        } else if (!TextUtils.isEmpty(answer.answerImageUrl)) {
                            val item = AssistantLeftImageConversationItem().apply {
                                setImageUrl(answer.answerImageUrl)
                            }

                            settledItems.add(item)
                        }
                    }

                    if (!result.relatedCourses.isNullOrEmpty()) {
                        val item = AssistantLeftCourseConversationItem().apply {
                            setCourses(result.relatedCourses!!)
                        }

                        settledItems.add(item)
                    }

                    if (settledItems.size > 0) {
                        needToEcho = true
                        feedbackItem = AssistantEchoConversationItem().apply {
                            questionId = q.questionId()
                            uniqueId = generateUniqueId()
                        }
                    }

                    if (settledItems.size == 1) {
                        val spendTimeMS = SystemClock.elapsedRealtime() - startTime
                        markLoadingAnswerItemLoaded(
                            targetId, settledItems[0],
                            max(spendTimeMS, 1200L),
                            scrollToBottom, needToEcho, feedbackItem
                        )
                    } else if (settledItems.size > 1) {
                        val spendTimeMS = SystemClock.elapsedRealtime() - startTime
                        markLoadingAnswerItemLoaded(
                            targetId, settledItems,
                            max(spendTimeMS, 1200L),
                            scrollToBottom, needToEcho, feedbackItem
                        )
                    }
                } else {
                    // A failed request turns the placeholder into its error state so it can be
                    // retried.
                    markLoadingAnswerItemLoadError(targetId)
                }
            }
    }

    /**
     * For typed text the server returns candidate questions. One row is built from
     * defaultEmptyAnswer plus those candidates; it has no feedback row and uses the same 1200 ms
     * minimum delay.
     */
    private fun loadInputQuestionAnswer(input: String, targetId: String, scrollToBottom: Boolean = true, ) {
        val startTime = SystemClock.elapsedRealtime()
        viewModel.requestAssistantInputQuestionAnswer(
            false, true,
            input, generateSessionId(), this
        ) { tuple ->
                if (tuple.second) {
                    val result : AssistantInputAnswerEntity = tuple.forth ?: AssistantInputAnswerEntity()
                    val item = AssistantLeftStyleConversationItem.createACandidateQuestionItem(
                        defaultEmptyAnswer, result.candidateQuestions
                    )

                    val spendTimeMS = SystemClock.elapsedRealtime() - startTime
                    markLoadingAnswerItemLoaded(
                        targetId,
                        item, max(spendTimeMS, 1200L),
                        scrollToBottom
                    )
                } else {
                    markLoadingAnswerItemLoadError(targetId)
                }
            }
    }

    private fun markQuestionAnswerSolved(item: AssistantEchoConversationItem, action: Int) {
        // isLoading blocks a second tap while a request is in flight, and it is cleared on either
        // result.
        if (item.isLoading) {
            return
        }

        item.isLoading = true
        // action == 1 is sent as the solved flag. Only on success is the status stored and the row
        // redrawn through markAnswerFeedbackFinished.
        viewModel.markAnswerSolved(
            false, true,
            item.questionId!!, generateSessionId(), action == 1, this
        ) { tuple ->
                item.isLoading = false

                if (tuple.second) {
                    item.setStatus(action)
                    markAnswerFeedbackFinished(item.uniqueId!!)
                }
            }
    }

    /**
     * Creates the conversation adapter with its callbacks, adds the header and footer, sets the
     * slide animation and fills the bottom strip. The first rows (initial items plus the greeting)
     * are added 400 ms later; defaultEmptyAnswer is stored at once, not in the post.
     */
    private fun populateData(data: AssistantConversationStarterEntity) {
        val recyclerView = binding.recyclerView
        val adapter = AssistantConversationAdapter(
            sourcePage,
            object : ConversationCallback {
                override fun onLeftImageClick(pos: Int, imageUrl: String) {
                    RouterLogin.navigateLargeImageViewerScreen(imageUrl)
                }

                override fun onLeftVideoClick(pos: Int, item: AssistantLeftVideoConversationItem) {
                    RouterStudy.navigateFullscreenPlayerScreen(item.videoUrl!!)
                }

                override fun onQuestionClick(question: AssistantQuestionEntity) {
                    insertCandidateQuestionAndAnswer(question)
                }

                override fun onAssistantRepoClick() {
                    val intent = AppAssistantRepoActivity.getLaunchIntent(
                        this@AppAssistantHomeActivity,
                        generateSessionId()
                    )
                    startActivity(intent)
                }

                override fun onCourseClick(pos: Int, course: CourseEntity) {
                    RouterStudy.navigateCourseDetailPage(course.id, 60, false)
                }

                // A retry reuses the placeholder's id, so the reply replaces the same row.
                // scrollToBottom is false so the list does not jump. It returns false when the
                // request object is neither a question nor a String.
                override fun onConversationErrorRetryClick(pos: Int, item: AssistantLeftLoadingConversationItem): Boolean {
                    val requestObject = item.businessRequestObj

                    if (requestObject is AssistantQuestionEntity) {
                        loadCandidateQuestionAnswer(requestObject, item.uniqueId!!, false)
                        return true
                    } else if (requestObject is String) {
                        loadInputQuestionAnswer(requestObject, item.uniqueId!!, false)
                        return true
                    }

                    return false
                }

                override fun onConversationFeedbackClick(pos: Int, item: AssistantEchoConversationItem, action: Int, ): Boolean {
                    markQuestionAnswerSolved(item, action)
                    return true
                }
            }
        )
        with(recyclerView) {
             layoutManager = FixedLinearLayoutManager(context)
             this.adapter = adapter

             addItemDecoration(
                 RecyclerViewUtils.getItemDecoration(0, 12)
             )
        }

         // Both views are inflated against recyclerView after the adapter is set, so addHeaderView
         // and addFooterView can attach them.
         footerLayout = createFooter(recyclerView)
         createHeader(recyclerView)

        if (headerLayout != null) {
            adapter.addHeaderView(headerLayout!!.root)
            populateHeaderData()
        }
        if (footerLayout != null) {
            adapter.addFooterView(footerLayout!!.root)
        }

        // Rows added from now on slide in from the side that matches their style, through
        // SlideInRightAnimation.
        adapter.adapterAnimation = SlideInRightAnimation()
        adapter.animationEnable = true

        populateBottomRecommendedQuestions()

        // Posted on the RecyclerView itself; the block checks again that the UI is active before
        // it touches the adapter.
        binding.recyclerView.postDelayed(Runnable {
            if (!isUiActive( true)) {
                return@Runnable
            }
            val firstItems: List<ConversationItem> = buildInitialQAData(data)
            adapter.setList(firstItems)

            if (!TextUtils.isEmpty(data.greeting)) {
                val item = AssistantLeftStyleConversationItem.createAAnswerItem(
                    data.greeting, null
                )
                adapter.addData(item)
            }
        }, 400)

        // Stored for loadInputQuestionAnswer, which builds its candidate-question row from it.
        defaultEmptyAnswer = data.defaultEmptyAnswer
    }

    private fun createFooter(parent: ViewGroup): StudyLayoutQaFooterBinding {
        val footerView = StudyLayoutQaFooterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return footerView
    }

    /**
     * Targets itemCount - 2, the row before the final adapter row, which is the footer when one
     * has been added. If animateNow is false, it posts itself again after delay with animateNow
     * true and looks the view holder up again. It fades in and grows from the top edge (pivotY 0)
     * over 400 ms, and does nothing if that row has no view holder.
     */
    private fun animateLastItem(delay: Long, animateNow: Boolean = false) {
        val recyclerView: RecyclerView? = binding.recyclerView
        if (recyclerView != null && recyclerView.adapter != null) {
            val lastItemPosition = recyclerView.adapter!!.itemCount - 2
            val lastItem = recyclerView.findViewHolderForAdapterPosition(lastItemPosition)
            if (lastItem != null && lastItem.itemView != null) {
                if (animateNow) {
                    val view: View = lastItem.itemView
                    view.pivotY = 0F
                    val aSet = AnimatorSet()
                    val opacity = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f)
                    val scale =
                        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.0f, 1.0f)
                    aSet.playTogether(
                        opacity, scale
                    );
                    aSet.duration = 400
                    aSet.startDelay = 0L
                    aSet.start()
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            animateLastItem(
                                0L, true
                            )
                        }, delay
                    )
                }
            }
        }
    }

    /**
     * Posts each item at index × 400 + delay and returns items.size × 400, so callers can time
     * their scroll after the last row. For example, 2 items with delay 520 post at 520 and 920 and
     * return 800. The adapter is captured at call time, and each add snaps the last row to the
     * start.
     */
    private fun appendQaItems(items: List<ConversationItem>, delay: Long = 0): Long {
        val adapter = binding.recyclerView.adapter

        val conversationAdapter = if (adapter is AssistantConversationAdapter) adapter else null
        val offset = items.size * 400L

        for ((index, item) in items.withIndex()) {
            handler.postDelayed({
                if (!isUiActive()) {
                    return@postDelayed
                }

                if (binding?.recyclerView == null || !binding.recyclerView.isAttachedToWindow) {
                    return@postDelayed
                }

                conversationAdapter?.addData(item)

                if (TEST_SMOOTH_SCROLL_TO_BOTTOM && conversationAdapter != null) {
                    smoothSnapToPosition(binding.recyclerView, conversationAdapter.itemCount - 1, LinearSmoothScroller.SNAP_TO_START)
                }
            }, index * 400L + delay)
        }
        return offset
    }

    /**
     * A delay of zero or less inserts at once, which is how the replace blocks use it from inside
     * their own posted code. A positive delay posts the insert with the same UI and attach checks.
     */
    private fun insertQaItems(insertAt: Int, items: List<ConversationItem>, delay: Long = 0) {
        val adapter = binding.recyclerView.adapter

        val conversationAdapter = if (adapter is AssistantConversationAdapter) adapter else null
        if (delay <= 0) {
            conversationAdapter?.addData(insertAt, items)
        } else {
            handler.postDelayed({
                if (!isUiActive()) {
                    return@postDelayed
                }

                if (binding?.recyclerView == null || !binding.recyclerView.isAttachedToWindow) {
                    return@postDelayed
                }

                conversationAdapter?.addData(insertAt, items)
            }, delay)
        }
    }

    /**
     * Returns -1 when the UI is inactive, the list is detached or the adapter is not the
     * conversation adapter; callers then skip appending. It returns 0 when the list is empty or
     * cannot scroll further down. Otherwise it posts a smooth scroll to the last row whose time
     * depends on itemCount - pos: above 8 rows it is 120 ms, above 3 it is 70 ms, otherwise 40 ms.
     * It returns that time + 400 + 50. For example, pos -1 with 10 rows gives 11 rows, 120 ms, and
     * a return of 570.
     */
    private fun preScrollConversationToBottom(pos: Int): Long {
        if (!isUiActive()) {
            return -1
        }

        if (binding?.recyclerView == null || !binding.recyclerView.isAttachedToWindow) {
            return -1
        }

        val adapter = binding.recyclerView.adapter
        val conversationAdapter = if (adapter is AssistantConversationAdapter) adapter else null
        if (conversationAdapter == null) {
            return -1
        }

        if (conversationAdapter.itemCount <= 0) {
            return 0
        } else {
            val itemCount = conversationAdapter.itemCount
            val canScroll = binding.recyclerView.canScrollVertically(1)
            if (canScroll) {
                var smooth = true // Always scroll smoothly

                var time = 0
                val delayed: Long
                if (smooth) {
                    val passedItems = itemCount - pos
                    time = if (passedItems > 8) {
                        120
                    } else if (passedItems > 3) {
                        70
                    } else {
                        40
                    }
                    delayed = time + 400L
                } else {
                    delayed = 50
                }

                // Posted with no delay, so it runs after the current work; it reads the item count
                // when it runs, not when it was posted.
                handler.postDelayed({
                    if (!isUiActive()) {
                        return@postDelayed
                    }

                    val count = conversationAdapter.itemCount
                    if (smooth) {
                        smoothSnapToPosition(binding.recyclerView, count - 1, time = time)
                    } else {
                        (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            count - 1,
                            ConvertUtils.dp2px(-500F)
                        )
                    }
                }, 0)
                return delayed + 50
            }
        }

        return 0
    }

    /**
     * Scrolls to pos after 200 ms, or after offset + 200 ms when offset is positive, at the
     * scroller's default speed.
     */
    private fun scrollConversationToPosition(offset: Long = -1, pos: Int) {
        handler.postDelayed({
            if (!isUiActive()) {
                return@postDelayed
            }

            if (binding?.recyclerView == null || !binding.recyclerView.isAttachedToWindow) {
                return@postDelayed
            }
            val adapter = binding.recyclerView.adapter as? BaseQuickAdapter<*, *>
            if (adapter != null && adapter.itemCount > 0) {
                val itemCount = adapter.itemCount
                if (TEST_SMOOTH_SCROLL_TO_BOTTOM) {
                    smoothSnapToPosition(binding.recyclerView, pos, time = -1)
                } else {
                    (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        pos,
                        ConvertUtils.dp2px(-500F)
                    )
                }
            }
        }, if (offset > 0) offset + 200 else 200)
    }

    /**
     * Same timing as scrollConversationToPosition, but it targets the last adapter position, which
     * includes any footer.
     */
    private fun scrollConversationToBottom(offset: Long = -1) {
        handler.postDelayed({
            if (!isUiActive()) {
                return@postDelayed
            }

            if (binding?.recyclerView == null || !binding.recyclerView.isAttachedToWindow) {
                return@postDelayed
            }
            val adapter = binding.recyclerView.adapter as? BaseQuickAdapter<*, *>
            if (adapter != null && adapter.itemCount > 0) {
                val itemCount = adapter.itemCount
                if (TEST_SMOOTH_SCROLL_TO_BOTTOM) {
                    smoothSnapToPosition(binding.recyclerView, itemCount - 1, time = -1)
                } else {
                    (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        itemCount - 1,
                        ConvertUtils.dp2px(-500F)
                    )
                }
            }
        }, if (offset > 0) offset + 200 else 200)
    }

    private fun preloadNotes() {
        // Uses the same subject and id as showNotesEditorDialog, so the dialog can find the
        // preloaded notes.
        NotesEditorDialog.preloadSubjectNotesIfNecessary("assistant", "assistant_id")
    }

    private fun showNotesEditorDialog() {
        val notesFragment = NotesEditorDialog.newInstance("assistant", "assistant_id")
        notesFragment.show(getSupportFragmentManager(), "NotesEditorDialog")
    }

    override fun shouldShowAssistantView(): Boolean {
        return false
    }

    override val activityType: Int
        get() = 3

    override fun interceptTouchEvent(): Boolean {
        return false
    }

    /**
     * Left-style rows slide in from the left (negative width) and the others from the right, over
     * 500 ms with a decelerating curve. The distance is the root view's width once the row is
     * measured, and the screen width otherwise.
     */
    private class SlideInRightAnimation : BaseAnimation {
        override fun animators(view: View): Array<Animator> {
            val animator = if (AssistantConversationAdapter.isViewLeftStyle(view)) {
                ObjectAnimator.ofFloat(
                    view, "translationX",
                    -if (view.measuredWidth > 0) view.rootView.measuredWidth.toFloat() else ScreenUtils.getScreenWidth()
                        .toFloat(),
                    0f
                )
            } else {
                ObjectAnimator.ofFloat(
                    view, "translationX",
                    if (view.measuredWidth > 0) view.rootView.measuredWidth.toFloat() else ScreenUtils.getScreenWidth()
                        .toFloat(),
                    0f
                )
            }

            animator.duration = 500L
            animator.interpolator = DecelerateInterpolator(1.8f)
            return arrayOf(animator)
        }
    }

    companion object {
        @JvmStatic
        fun getLaunchIntent(context: Context, source: Int): Intent {
            return Intent(context, AppAssistantHomeActivity::class.java).apply {
                putExtra("_key_from_", source)
            }
        }
    }

    /**
     * snapMode sets where the target row lines up when the scroll stops. calculateTimeForScrolling
     * is asked for each distance, so a positive time is used for each step of the scroll rather
     * than for the whole scroll.
     */
    private fun smoothSnapToPosition(recyclerView: RecyclerView, position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_END, time: Int = 300) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {

            override fun getVerticalSnapPreference(): Int {
                return snapMode
            }

            // A non-positive time keeps the default scrolling speed
            override fun calculateTimeForScrolling(dx: Int): Int {
                return if (time > 0) time else super.calculateTimeForScrolling(dx)
            }
        }

        smoothScroller.targetPosition = position
        // If the RecyclerView has no layout manager, no scroll starts.
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Returns an empty list, so the first rows shown are only the greeting, if there is one.
     */
    private fun buildInitialQAData(data: AssistantConversationStarterEntity): List<ConversationItem> {
        return Collections.emptyList()
    }

    /**
     * Sent as the module argument of the starter-data request.
     */
    private val initialModule: String
       get() = "COURSE"
}
