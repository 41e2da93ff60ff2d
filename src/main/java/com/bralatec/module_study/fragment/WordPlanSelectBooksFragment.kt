/*
 * Lists the word books of one category page by page, 20 per request, and lets the user pick one. A
 * book that already has a plan id triggers an update through the view model, and a success opens
 * the word study home screen and finishes this activity. A book without a plan opens the plan
 * setting screen with a new task wrapping that book. The mPage counter ties requests to responses:
 * a refresh resets it to 0, and each successful response increments it.
 */
package com.bralatec.module_study.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.bean.study.StudyWordPlanEntity
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.word.WordPlanSettingActivity
import com.bralatec.module_study.activity.word.WordStudyHomeActivityV3
import com.bralatec.module_study.adapter.WordPlanSelectBooksAdapter
import com.bralatec.module_study.databinding.StudyFragmentWordPlanSelectBooksBinding
import com.bralatec.module_study.vm.WordPlanSelectBooksViewModel

class WordPlanSelectBooksFragment : BaseStateFragment<StudyFragmentWordPlanSelectBooksBinding, WordPlanSelectBooksViewModel>() {

    //词书分类ID
    private var mCategoryId: String = ""
    /**
     * Index of the next page to request; while it is 0, the next successful response replaces the
     * list instead of appending.
     */
    private var mPage = 0
    /**
     * Only forwarded to the plan setting screen when a book without a plan is chosen.
     */
    private var isFirst = false

    override fun initParam() {
        // Missing arguments fall back to an empty category id and false.
        mCategoryId = arguments?.getString(CATEGORY_Id) ?: ""
        isFirst = arguments?.getBoolean(IS_FIRST) ?: false
    }

    override fun layoutId(): Int {
        return R.layout.study_fragment_word_plan_select_books
    }

    /**
     * Loading, empty and error states are drawn over the refresh layout.
     */
    override fun getLoadingUiRoot(): View {
        return binding.smartRefreshLayout
    }

    override fun initView(savedInstanceState: Bundle?) {
        initWords()
        getWordsBooks(true)
    }

    private fun initWords() {
        // Pull to refresh is off, so a full reload only comes from initView or the error retry,
        // and the user can only load more.
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setEnableLoadMore(true)
        binding.smartRefreshLayout.setOnLoadMoreListener { getWordsBooks(false) }
        binding.rvBooks.layoutManager = LinearLayoutManager(binding.rvBooks.context)
        binding.rvBooks.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // A non-empty planId means the book already has a plan, which is reactivated rather
            // than set up again.
            if (!TextUtils.isEmpty(item.planId)){
                updateStudyPlan(item.planId)
            } else {
                selectBook(item)
            }
        }
    }

    override fun initViewObservable() {
        viewModel.getWordsBooksSuccess.observe(this) {
            binding.smartRefreshLayout.finishLoadMore()
            // For example, the first response of 20 books replaces the list and sets mPage to 1,
            // and a load-more then requests page 1 and appends.
            if (mPage == 0) {
                mAdapter.data.clear()
                mAdapter.data.addAll(it)
                // An empty first page shows the empty state.
                if (mAdapter.data.isNullOrEmpty()) {
                    showPageEmpty(null)
                } else {
                    showPageContent()
                }
            } else {
                mAdapter.data.addAll(it)
            }
            mAdapter.notifyDataSetChanged()
            // Incremented after every success, including an empty one.
            mPage++
        }
        viewModel.getWordsBooksFail.observe(this) {
            binding.smartRefreshLayout.finishLoadMore()
            // The error page appears only when nothing is listed; a failed load-more keeps the
            // list and mPage, so the next load-more asks for the same page.
            if (mAdapter.data.isNullOrEmpty()) {
                showPageError(null) {
                    // With no category id, the retry requests the categories instead of reloading
                    // books.
                    if (TextUtils.isEmpty(mCategoryId)) {
                        getWordsBooksCategory()
                    } else {
                        getWordsBooks(true)
                    }
                }
            }
        }
        viewModel.updatePlanSuccess.observe(this) {
            toWordStudyHomeActivity()
        }
    }

    private fun getWordsBooksCategory() {
        viewModel.getWordsBooksCategory()
    }

    private val mAdapter by lazy {
        WordPlanSelectBooksAdapter()
    }

    private fun getWordsBooks(isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh restarts from page 0, so the next success clears the existing list.
            showPageLoading(null)
            mPage = 0
        }
        viewModel.getWordsBooks(mCategoryId, mPage, 20)
    }

    private fun selectBook(book :WordsBookEntity) {
        // The task carries only a plan holding the chosen book.
        val taskEntity = ReciteWordTaskEntity()
        val plan = StudyWordPlanEntity()
        plan.book = book
        taskEntity.plan = plan
        startActivity(WordPlanSettingActivity.getLaunchIntent(requireContext(), taskEntity, isFirst))
    }

    private fun updateStudyPlan(planId: String){
        viewModel.updateStudyPlan(planId)
    }

    private fun toWordStudyHomeActivity() {
        val intent = Intent(context, WordStudyHomeActivityV3::class.java).apply {
            // CLEAR_TOP removes any activities stacked above an existing home screen in the task;
            // this fragment's activity is then finished.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
        activity?.finish()
    }

    companion object {

        /**
         * Bundle keys shared by newInstance and initParam.
         */
        private const val CATEGORY_Id = "_categoryId_"
        private const val IS_FIRST = "_is_first_"

        fun newInstance(categoryId: String, isFirst: Boolean) =
            WordPlanSelectBooksFragment().apply {
                arguments = Bundle().apply {
                    putString(CATEGORY_Id, categoryId)
                    putBoolean(IS_FIRST, isFirst)
                }
            }
    }
}
