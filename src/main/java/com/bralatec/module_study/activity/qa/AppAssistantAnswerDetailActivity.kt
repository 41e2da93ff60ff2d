/*
 * Shows the answer to one assistant question as a single vertical list, built from a question
 * passed in the launch Intent. initView reads the question and session id, builds a multi-type
 * adapter, then either reuses answer data already inside the question or asks StudyQAViewModel for
 * it. makeDetailData flattens the answer into row entities, and each nested binder class draws one
 * row type. Tapping a recommended question relaunches this same screen for that question and
 * session. Tapping a course opens its detail page, and tapping an answer image opens a large image
 * viewer.
 */
package com.bralatec.module_study.activity.qa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.bean.qa.AssistantQuestionAnswerEntity
import com.bralatec.lib_base.bean.qa.AssistantQuestionEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.router.RouterLogin
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.RecyclerViewUtils
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.ActivityStudyAssistantAnswerDetailBinding
import com.bralatec.module_study.vm.StudyQAViewModel

class AppAssistantAnswerDetailActivity :
    BaseStateActivity<ActivityStudyAssistantAnswerDetailBinding, StudyQAViewModel>() {

    /**
     * Created once in setupUi. It stays null until then, so the populateData calls before setupUi
     * would do nothing.
     */
    private var adapter: AnswerDetailAdapter? = null
    private var question: AssistantQuestionEntity? = null
    private var answerData: AssistantQuestionAnswerEntity? = null
    /**
     * Defaults to empty when the Intent has no session id. It is passed on to every answer request
     * and to every relaunch for a recommended question.
     */
    private var sessionId: String = ""

    override fun layoutId(): Int {
        return R.layout.activity_study_assistant_answer_detail
    }

    /**
     * The base class draws its loading and error states inside this view.
     */
    override fun getLoadingUiRoot(): View {
        return  binding.refreshLayoutParent
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)

        binding.ivTitleBarNavBack.setOnClickListener {
            finish()
        }

        // Reads back the Serializable that getLaunchIntent stored under the same key.
        question = intent.getSerializableExtra(
            KEY_QUESTION) as AssistantQuestionEntity?
        sessionId = intent.getStringExtra(KEY_SESSION_ID) ?: ""

        // setupUi must run before loading, because the cached path in
        // loadCandidateQuestionAnswerDetail fills the adapter at once, in the same call.
        showPageContent()

        setupUi()

        loadCandidateQuestionAnswerDetail(question!!)
    }

    /**
     * Retry repeats the same request for the question first passed in.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        loadCandidateQuestionAnswerDetail(question!!)
    }

    private fun setupUi() {
        val adapter = AnswerDetailAdapter()
        adapter.addItemBinder(AnswerTitleEntity::class.java, AnswerTitleBinder(), null)
        adapter.addItemBinder(AnswerTextEntity::class.java, AnswerTextBinder(), null)
        adapter.addItemBinder(AnswerImageEntity::class.java, AnswerImageBinder(), null)
        // let only returns the anonymous listener. The binder hands it the nested question adapter
        // and the position of the tapped question.
        adapter.addItemBinder(RecommendationQuestionsEntity::class.java, RecommendedQuestionsBinder(this@AppAssistantAnswerDetailActivity.let {
            object : OnItemClickListener {
                override fun onItemClick(
                    a: BaseQuickAdapter<*, *>,
                    v: View,
                    p: Int
                ) {
                    val item = a.getItem(p)
                    if (item is AssistantQuestionEntity) {
                        // The same sessionId goes into the new screen's Intent, so the follow-up
                        // question stays in the current session.
                        startActivity(getLaunchIntent(this@AppAssistantAnswerDetailActivity, item, sessionId))
                        finishAsync()
                    }
                }
            }
        }), null)
        adapter.addItemBinder(RecommendedCourseHeaderEntity::class.java, CourseHeaderBinder(), null)
        adapter.addItemBinder(RecommendedCourseEntity::class.java, CourseBinder(), null)

        // Handles taps on top-level rows only. Recommended questions sit in a nested list and
        // reach the listener built above instead.
        adapter.setOnItemClickListener { a, v, p ->
            if (isUiActive() && p >= 0) {
                val item = adapter.getItem(p)
                if (item is RecommendedCourseEntity) {
                    RouterStudy.navigateCourseDetailPage(item.course?.id ?: "", 60, false)
                } else if (item is AnswerImageEntity) {
                    RouterLogin.navigateLargeImageViewerScreen(item.imageUrl ?: "")
                }
            }
        }

        // A vertical LinearLayoutManager is enough because every row type fills the full width.
        val rv = binding.recyclerView
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)

        rv.adapter = adapter
        this.adapter = adapter
    }

    override fun createViewModel(): StudyQAViewModel {
        return StudyQAViewModel.getSharedViewModel(this, this)
    }

    override fun shouldShowAssistantView(): Boolean {
        return false
    }

    private fun loadCandidateQuestionAnswerDetail(q: AssistantQuestionEntity) {
        // Skips the network only when the question is already a full answer with both recommended
        // questions and related courses. If either list is null or empty, the answer is fetched
        // again.
        if (q is AssistantQuestionAnswerEntity && !q.recommendedQuestions.isNullOrEmpty() && !q.relatedCourses.isNullOrEmpty()) {
            answerData = q
            showPageContent()
            populateData(q)
            return
        }

        showPageLoading(null)
        // The callback result carries a success flag in second and the answer in forth. The other
        // arguments are passed through unchanged.
        viewModel.requestAssistantCandidateQuestionAnswer(false, true, q.id, sessionId, this) {
            if (it.second) {
                val data = it.forth
                answerData = data
                showPageContent()

                // If the request succeeds with no answer, the page still switches to content but
                // the list is left as it was.
                data?.let {
                    populateData(it)
                }
            } else {
                showPageError(null, null)
            }
        }
    }

    private fun populateData(answer: AssistantQuestionAnswerEntity) {
        val data = makeDetailData(answer)
        adapter?.setList(data)
    }

    /**
     * Rows come in a fixed order: one title, the answer rows, one recommendations block, then a
     * course header followed by one row per course. For example, 2 answer entries, 3 questions and
     * 2 courses give 1 + 2 + 1 + 1 + 2 = 7 rows.
     */
    private fun makeDetailData(answer: AssistantQuestionAnswerEntity) :MutableList<Any> {
        val result : MutableList<Any> = mutableListOf()

        val title = AnswerTitleEntity()
        title.title = answer.answerTitle()
        result.add(title)

        val answerEntries = answer.answers()
        // Each entry adds at most one row. Text wins over an image when both are set, and an entry
        // with neither is dropped. So entries [text, image only, both empty] give one text row and
        // one image row.
        for (entry in answerEntries) {
            if (!TextUtils.isEmpty(entry.answerText)) {
                val answerText = AnswerTextEntity()
                answerText.text = entry.answerText
                result.add(answerText)
            } else if (!TextUtils.isEmpty(entry.answerImageUrl)) {
                val answerImageUrl = AnswerImageEntity()
                answerImageUrl.imageUrl = entry.answerImageUrl
                result.add(answerImageUrl)
            }
        }

        val recommendedQuestions = answer.recommendedQuestions
        // All recommended questions share a single row, which its binder shows as a nested list.
        if (!recommendedQuestions.isNullOrEmpty()) {
            val recommendations = RecommendationQuestionsEntity()
            recommendations.questions = recommendedQuestions
            result.add(recommendations)
        }

        val courses = answer.relatedCourses
        // The header row is added only when at least one course follows it.
        if (!courses.isNullOrEmpty()) {
            val headers = RecommendedCourseHeaderEntity()
            result.add(headers)

            for (course in courses) {
                val courseEntity = RecommendedCourseEntity()
                courseEntity.course = course
                result.add(courseEntity)
            }
        }

        return result
    }

    private fun populateData() {
        val dataList: MutableList<Any> = mutableListOf()
        val title = AnswerTitleEntity()
        title.title = "这是一个问题答案的标题"
        dataList.add(title)
        val answer = AnswerTextEntity()
        answer.text = " 此处是问题详情 近日，交通运输部和财政部印发了《关于支持国家综合货运枢纽补链强链的通知》，今天（7月28日），交通运输部相关负责人表示将安排中央财政资金约50亿元，设立并加快投放1000亿元交通物流专项再贷款。"
        dataList.add(answer)

        val answerImage = AnswerImageEntity()
        answerImage.imageUrl = "https://img1.baidu.com/it/u=3217543765,3223180824&fm=253&fmt=auto&app=120&f=JPEG?w=1200&h=750"
        dataList.add(answerImage)

        val recommendatedQuestions = RecommendationQuestionsEntity()
        val questions: MutableList<AssistantQuestionEntity> = mutableListOf()
        for (it in 1 .. 8) {
            val question = AssistantQuestionEntity()
            question.id = "${it}"
            question.questionDesc = "问题${it}"
            questions.add(question)
        }
        recommendatedQuestions.questions = questions
        dataList.add(recommendatedQuestions)
        val courseHeader = RecommendedCourseHeaderEntity()
        dataList.add(courseHeader)
        val course: MutableList<RecommendedCourseEntity> = mutableListOf()
        for (it in 1 .. 5) {
            val recommendedCourse = RecommendedCourseEntity()
            recommendedCourse.course = CourseEntity()
            course.add(recommendedCourse)
        }

        dataList.addAll(course)
        adapter?.setList(dataList)
    }

    /**
     * Draws the whole recommended-question list inside one outer row, using a nested RecyclerView
     * whose taps go to listener.
     */
    class RecommendedQuestionsBinder(var listener: OnItemClickListener?) : QuickItemBinder<RecommendationQuestionsEntity>() {
        override fun getLayoutId(): Int {
            return R.layout.layout_item_assistant_answer_detail_questions
        }

        override fun convert(holder: BaseViewHolder, data: RecommendationQuestionsEntity) {
            populateQuestions(holder, data)
        }

        private fun populateQuestions(holder: BaseViewHolder, data: RecommendationQuestionsEntity) {
            val questions = data.questions ?: return
            val recyclerView: RecyclerView = holder.getView(R.id.rv_recommended_questions)
            // A recycled holder keeps its nested adapter. Setup runs only on the first bind, so
            // the item decoration and the click listener are not added again on later binds.
            if (recyclerView.adapter == null) {
                recyclerView.addItemDecoration(RecyclerViewUtils.getItemDecorationV2(0, 10))

                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
                val adapter: QuestionAdapter = QuestionAdapter()
                // toMutableList makes a copy, so the nested adapter never changes the entity's own
                // list.
                adapter.setNewInstance(questions.toMutableList())
                adapter.setOnItemClickListener { a, v, p ->
                    if (p >= 0 && v.isAttachedToWindow) {
                        listener?.onItemClick(a, v, p)
                    }
                }
                recyclerView.adapter = adapter
            } else {
                // On a rebind, only the data is replaced. The existing decoration and listener
                // stay as they are.
                val adapter = recyclerView.adapter as QuestionAdapter
                adapter.setNewInstance(questions.toMutableList())
            }
        }

        /**
         * Each nested row shows only the question's questionDesc text.
         */
        private class QuestionAdapter : BaseQuickAdapter<AssistantQuestionEntity, BaseViewHolder>(
            R.layout.study_adapter_item_header_question, null
        ) {
            override fun convert(holder: BaseViewHolder, item: AssistantQuestionEntity) {
                val questionText = holder.getView<RTextView>(R.id.tv_q_text)
                questionText.text = item.questionDesc
            }
        }
    }

    class CourseHeaderBinder : QuickItemBinder<RecommendedCourseHeaderEntity>() {
        override fun getLayoutId(): Int {
            return R.layout.layout_item_assistant_answer_detail_course_header
        }

        /**
         * Nothing is bound here, because the header layout has no data to show.
         */
        override fun convert(holder: BaseViewHolder, data: RecommendedCourseHeaderEntity) {

        }
    }

    class CourseBinder : QuickItemBinder<RecommendedCourseEntity>() {
        override fun getLayoutId(): Int {
            return R.layout.list_item_assistant_detail_course
        }

        override fun convert(holder: BaseViewHolder, data: RecommendedCourseEntity) {
            val course = data.course!!
            val mTvTitle = holder.getView<TextView>(R.id.iv_course_name)
            val mTvHour = holder.getView<TextView>(R.id.tvHour)
            val mTvNumber = holder.getView<TextView>(R.id.tvNumber)
            val mTvOriginalPrice = holder.getView<TextView>(R.id.tvOriginalPrice)
            val mTvPrice = holder.getView<TextView>(R.id.tvPrice)
            val mIvImg = holder.getView<ImageView>(R.id.iv_course_cover)

            mTvTitle.text = course.name
            // The count of periods is followed by a unit suffix. The apply count is formatted by
            // StringUtil.getCommentNum before its own suffix is added.
            mTvHour.text = course.courseStatistic.periodCount.toString() + "课时"
            mTvNumber.text =
                StringUtil.getCommentNum(course.courseStatistic.applyCount) + "人已学"

            // The original price is built as a struck-through, currency-prefixed string even when
            // the code below hides it.
            mTvOriginalPrice.text = SpanUtil.getStrikethroughText(
                "原价:" + "¥" + course.originalPrice.toFloat().format()
            )

            mTvPrice.text = SpanUtil.getAbsoluteSizeText(
                "¥" + course.price.toFloat().format(), 12, 0, 1
            )

            // The original price is shown only when it is higher than the sale price. For example,
            // price 99 with original 99 hides it, while price 79 with original 99 shows it.
            // INVISIBLE keeps its space in the layout, so the row height stays the same.
            if (course.price >= course.originalPrice) {
                mTvOriginalPrice.visibility = View.INVISIBLE
            } else {
                mTvOriginalPrice.visibility = View.VISIBLE
            }

            // The same placeholder image is passed for all three placeholder arguments.
            mIvImg.load(
                course.cover,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                false
            )
        }
    }

    class AnswerTextBinder : QuickItemBinder<AnswerTextEntity>() {
        override fun getLayoutId(): Int {
            return R.layout.layout_item_assistant_answer_detail_answer_text
        }

        override fun convert(holder: BaseViewHolder, data: AnswerTextEntity) {
            holder.getView<TextView>(R.id.tv_answer_text).text = data.text
        }
    }

    class AnswerImageBinder : QuickItemBinder<AnswerImageEntity>() {
        override fun getLayoutId(): Int {
            return R.layout.layout_item_assistant_answer_detail_answer_image
        }

        override fun convert(holder: BaseViewHolder, data: AnswerImageEntity) {
            val imageView: ImageView = holder.getView(R.id.iv_answer_image)
            // The flag differs from the course cover call: true here, false there. Everything else
            // matches.
            imageView.load(
                data.imageUrl,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                true
            )
        }
    }

    class AnswerTitleBinder : QuickItemBinder<AnswerTitleEntity>() {
        override fun convert(holder: BaseViewHolder, data: AnswerTitleEntity) {
            holder.getView<TextView>(R.id.tv_title).text = data.title
        }

        override fun getLayoutId(): Int {
            return R.layout.layout_item_assistant_answer_detail_answer_title
        }
    }

    companion object {
        /**
         * The same keys are written by getLaunchIntent and read in initView. Both sides must keep
         * using these names.
         */
        private const val KEY_QUESTION = "_key_q_"
        private const val KEY_SESSION_ID = "_session_id_"

        @JvmStatic
        fun getLaunchIntent(context: Context, question: AssistantQuestionEntity, sessionId: String?): Intent {
            val intent = Intent(context, AppAssistantAnswerDetailActivity::class.java)
            intent.putExtra(KEY_QUESTION, question)
            intent.putExtra(KEY_SESSION_ID, sessionId)
            return intent
        }
    }
}
