/*
 * Shows the assistant's starter screen: recommended questions grouped under category headers, plus
 * a scrollable row of category tabs linked to that list. initView sets up the UI and calls
 * loadStartData, which shows a loading state and asks postStartDataRequest for the starter entity.
 * On success it passes the entity to populateRecommendedQuestions. That method flattens the entity
 * once into the two cached fields, fills the RecyclerView adapter, styles the tabs by selection
 * and attaches TabLayoutMediator2 to tie the tabs to list sections. Tapping a question row goes
 * through the overridable onQuestionClick, which by default opens the answer detail page.
 */
package com.bralatec.module_study.activity.qa

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.qa.AssistantQuestionEntity
import com.bralatec.lib_base.bean.qa.AssistantRepoStarterEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.qa.data.RecommendedQuestionOrHeaderItem
import com.bralatec.module_study.activity.qa.data.RecommendedQuestionTabItem
import com.bralatec.module_study.view.TabLayoutMediator2
import com.bralatec.module_study.vm.StudyQAViewModel

/**
 * Open so subclasses can replace the starter data source through postStartDataRequest and the tap
 * action through onQuestionClick.
 */
open class AppAssistantRepoActivity : StudyAssistantSearchActivity() {

    override fun getLoadingUiRoot(): View {
        return binding.refreshLayoutParent
    }

    /**
     * A retry reloads the starter data after the parent has handled the click.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        loadStartData()
    }

    override fun setupUi() {
        super.setupUi()
    }

    companion object {

        @JvmStatic
        fun getLaunchIntent(context: Context, sessionId: String?): Intent {
            // The parent's intent keeps whatever extras it sets for sessionId; only its component
            // is changed, so this activity opens instead.
            val intent = StudyAssistantSearchActivity.getLaunchIntent(context, sessionId)
            intent.setComponent(ComponentName(context, AppAssistantRepoActivity::class.java))
            return intent
        }
    }

    override fun createViewModel(): StudyQAViewModel {
        return StudyQAViewModel.getSharedViewModel(this, this)
    }

    /**
     * Flattened starter data, built by buildRecommendationData. Both fields stay null until the
     * first successful load, and later loads reuse these cached lists.
     */
    private var recommendationQuestionCategoryData: List<RecommendedQuestionTabItem>? = null
    private var recommendationQuestionListData: MutableList<RecommendedQuestionOrHeaderItem>? = null

    /**
     * Each category becomes one tab. If it has a question list, it also adds a header row and then
     * one row per question, each row tagged with the tab page index (category position) and the
     * section index (position plus one). Example: category A with two questions and category B
     * with null questions give tabs [A, B] and rows [header A (0,1), q1 (0,1), q2 (0,1)]. B gets a
     * tab but no rows, and a null display name becomes an empty tab label.
     */
    private fun buildRecommendationData(data: AssistantRepoStarterEntity) {
        // This guard lets the lists be built only once, so data passed in on later calls is
        // ignored.
        if (recommendationQuestionCategoryData == null) {
            val questionCategories = ArrayList<RecommendedQuestionTabItem>()
            val questionListData = ArrayList<RecommendedQuestionOrHeaderItem>()

            val typeQuestionCategories = data.categoryQuestions
            typeQuestionCategories?.forEachIndexed { index, category ->
                questionCategories.add(RecommendedQuestionTabItem(category.categoryId(), category.displayName() ?: ""))

                val tabPageIndex = index

                category.questions?.let {
                    val tabSectionIndex = index + 1
                    // The header row keeps the category as its object, while question rows keep
                    // the AssistantQuestionEntity; the click handler depends on this split.
                    questionListData.add(RecommendedQuestionOrHeaderItem(true, tabPageIndex, tabSectionIndex, category.displayName(), category))

                    it.forEach { question ->
                        questionListData.add(RecommendedQuestionOrHeaderItem(false, tabPageIndex, tabSectionIndex, question.questionDesc, question))
                    }
                }
            }

            recommendationQuestionCategoryData = questionCategories
            recommendationQuestionListData = questionListData
        }
    }

     override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setupUi()
        loadStartData()
    }

    private fun loadStartData() {
        showPageLoading(null)
        
        postStartDataRequest(Observer { uiAction ->
            val success = uiAction.second
            if (success) {
                showPageContent()
                // forth is read only on success, and the !! throws if a success result arrives
                // without an entity.
                val repoStarterData = uiAction.forth!!
                populateRecommendedQuestions(repoStarterData)

            } else {
                showPageError(null, null)
            }
        })
    }

    protected open fun postStartDataRequest(callback: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any>, AssistantRepoStarterEntity, BusinessErrorException>>?) {
        // By default the request goes to the shared view model, and each result it emits is
        // forwarded to callback; the result is dropped when callback is null.
        viewModel.loadAssistantRepoStarterData(false, true, this, Observer { callback?.onChanged(it) })
    }

    /**
     * Rebuilds the list adapter and the tab wiring on every call, but the rows and tabs always
     * come from the cache fixed on the first call.
     */
    protected fun populateRecommendedQuestions(data: AssistantRepoStarterEntity) {
        buildRecommendationData(data)

        val rvSearchRecommendation = binding.rvSearchRecommendation
        val context = rvSearchRecommendation.context
        rvSearchRecommendation.layoutManager = LinearLayoutManager(context)
        val adapter = RecommendedQuestionsAdapter()
        // The !! holds because buildRecommendationData has just run, and it assigns both fields
        // whenever they are null.
        adapter.setNewInstance(recommendationQuestionListData!!)
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            if (isUiActive() && position >=0) {
                val item = adapter.getItem(position)
                if (!item.isHeader) {
                    // Non-header rows were built with the question as obj, so this cast matches
                    // them.
                    val question = item.obj as AssistantQuestionEntity
                    onQuestionClick(question)
                }
            }
        }
        rvSearchRecommendation.adapter = adapter

        val questionCategories = recommendationQuestionCategoryData!!
        
        val tabLayout = binding.tabLayout
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // The stock indicator is removed; instead, setupCheckStatus shows the selected tab by
        // recoloring its custom view.
        tabLayout.setSelectedTabIndicator(null)
        tabLayout.setSelectedTabIndicatorHeight(0)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setupCheckStatus(tab!!, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setupCheckStatus(tab!!, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                setupCheckStatus(tab!!, true)
            }

            // A selected tab gets an accent fill and border with white text; other tabs get a
            // white fill, a gray border and dark gray text. Tabs without a custom view or without
            // its tv_q_text are left unchanged.
            private fun setupCheckStatus(tab: TabLayout.Tab, selected: Boolean) {
                    val itemView = tab.customView ?: return
                    val textView: RTextView = itemView.findViewById(R.id.tv_q_text) ?: return
                    val selectStatus = selected;
                    val context: Context = textView.context;
                    if (selectStatus) {
                        textView.helper.backgroundColorNormal = ContextCompat.getColor(context, R.color.colorAccent)
                        textView.helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.colorAccent))
                        textView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))

                    } else {
                        textView.helper.backgroundColorNormal = ContextCompat.getColor(context, R.color.colorWhite)
                        textView.helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.colorGray))
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_666666))

                    }
                }
        })

        val refreshLayout = binding.tabLayout
        // The tab count is the number of categories, including those whose questions were null.
        // The lambda builds each tab's custom view from the category name, and setupCheckStatus
        // recolors that view later.
        val mediator2 = TabLayoutMediator2(refreshLayout, rvSearchRecommendation, questionCategories.size, null, 0, false) { tab, position ->
            val category = questionCategories[position]
            val tabView = LayoutInflater.from(this@AppAssistantRepoActivity).inflate(R.layout.study_adapter_item_header_question_category, refreshLayout, false)
            tabView.findViewById<TextView>(R.id.tv_q_text).setText(category.name);
            tab.setCustomView(tabView)

            extractTabRecyclerViewSelection(position);
        }

        mediator2.attach()
    }

    // Item types of the section header and of the section's last question for the given tab
    fun extractTabRecyclerViewSelection(position: Int): IntArray? {
        // firstOrNull yields null when no header has this section index.
        val header: RecommendedQuestionOrHeaderItem? = recommendationQuestionListData!!.firstOrNull {
            it.isHeader && it.dataSectionIndex == position
        }
        var last: RecommendedQuestionOrHeaderItem? = null

        // Walking backward from the end finds the section's last question without scanning the
        // whole list.
        val iterator = recommendationQuestionListData!!.listIterator(recommendationQuestionListData!!.size)
        while (iterator.hasPrevious()) {
            val q = iterator.previous()
            if (!q.isHeader && q.dataSectionIndex == position) {
                last = q
                break
            }
        }

        // Example: a header with no matching question returns the header's type twice. No matching
        // header returns null, even when questions match.
        if (header == null || last == null) {
            return if (header != null) {
                intArrayOf(header!!.generateCustomItemType(), header!!.generateCustomItemType())
            } else {
                null
            }
        }

        return intArrayOf(header!!.generateCustomItemType(), last!!.generateCustomItemType())
    }

    /**
     * Subclasses can override this to handle a tapped question differently.
     */
    protected open fun onQuestionClick(q: AssistantQuestionEntity) {
        navigateQuestionAnswerDetail(q)
    }

    override val viewModelClass: Class<StudyQAViewModel> get() {
        return StudyQAViewModel::class.java
    }
}
