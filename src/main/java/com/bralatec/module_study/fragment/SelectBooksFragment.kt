/*
 * Shows a paged list of word books for the category and subject ids passed in its arguments,
 * loading 20 per page through load-more. A refresh resets the page counter and shows the loading
 * state; each successful load replaces or appends adapter data and advances the counter, while a
 * failure with nothing shown gives an error page with retry. Tapping an already selected book
 * closes the activity; tapping another asks the view model to select it, and on success the change
 * is announced through WordMarkHelper and the activity finishes.
 */
package com.bralatec.module_study.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.SelectBooksAdapter
import com.bralatec.module_study.databinding.StudyFragmentSelectBooksBinding
import com.bralatec.module_study.vm.SelectBooksViewModel

class SelectBooksFragment :
    BaseStateFragment<StudyFragmentSelectBooksBinding, SelectBooksViewModel>() {

    /**
     * Zero-based page to request next; it grows only after a successful load, so after two loads
     * the next request asks for page 2.
     */
    private var mPage = 0
    private var mCategoryId: String = ""
    private var mSubjectId: String = ""

    private val mAdapter: SelectBooksAdapter by lazy {
        SelectBooksAdapter()
    }

    override fun initParam() {
        val args = arguments
        // Missing arguments leave both ids empty rather than null.
        mCategoryId = args?.getString(CATEGORY_Id) ?: ""
        mSubjectId = args?.getString(SUBJECT_Id) ?: ""
    }

    override fun layoutId(): Int {
        return R.layout.study_fragment_select_books
    }

    override fun getLoadingUiRoot(): View {
        return binding!!.smartRefreshLayout
    }

    override fun initView(savedInstanceState: Bundle?) {
        initWords()
        getWordsBooks(true)
    }

    private fun initWords() {
        binding.let {
            it!!.smartRefreshLayout.setEnableRefresh(false)
            it.smartRefreshLayout.setEnableLoadMore(true)
            // Refresh is disabled, so load-more is the only gesture; it fetches the next page
            // without resetting mPage.
            it.smartRefreshLayout.setOnLoadMoreListener {
                getWordsBooks(false)
            }
            it.rvBooks.layoutManager = LinearLayoutManager(it.rvBooks.context)
            it.rvBooks.adapter = mAdapter
            mAdapter.setOnItemClickListener { _, _, p ->
                mAdapter.getItem(p).let { w ->
                    if (w.isSelected) {
                        requireActivity().finish()
                    } else {
                        selectBook(w)
                    }
                }
            }
        }
    }

    override fun initViewObservable() {
        viewModel.let {
            it.getGetWordsBooksSuccess().observe(viewLifecycleOwner) { list ->
                binding.smartRefreshLayout.finishLoadMore()
                // mPage 0 means this response answers a refresh, so it replaces the list and picks
                // the empty or content state.
                if (mPage == 0) {
                    mAdapter.data.clear()
                    mAdapter.data.addAll(list)
                    if (mAdapter.data.isEmpty()) {
                        showPageEmpty(null)
                    } else {
                        showPageContent()
                    }
                } else {
                    mAdapter.data.addAll(list)
                }
                mAdapter.notifyDataSetChanged()
                mPage++
            }

            // A failure leaves mPage unchanged, so the next load-more asks for the same page
            // again.
            it.getGetWordsBooksFail().observe(viewLifecycleOwner) {
                binding.smartRefreshLayout.finishLoadMore()
                if (mAdapter.data.isEmpty()) {
                    // The error page appears only when no data is shown; with an empty category id
                    // the retry requests categories instead of reloading books.
                    showPageError(null) {
                        if (TextUtils.isEmpty(mCategoryId)) getWordsBooksCategory() else getWordsBooks(
                            true
                        )
                    }
                }
            }
            it.getSelectBookSuccess().observe(viewLifecycleOwner) { b ->
                WordMarkHelper.notifyWordBookChanged(b)
                activity?.finish()
            }
        }
    }

    private fun getWordsBooksCategory() {
        viewModel.getWordsBooksCategory()
    }

    private fun getWordsBooks(isRefresh: Boolean) {
        if (isRefresh) {
            showPageLoading(null)
            mPage = 0
        }
        // Page size is fixed at 20 and mPage is a page index, not an item offset.
        viewModel.getWordsBooks(mCategoryId, mSubjectId, mPage, 20)
    }

    private fun selectBook(book: WordsBookEntity) {
        viewModel.selectBook(book)
    }

    companion object {
        private const val CATEGORY_Id = "_categoryId_"
        private const val SUBJECT_Id = "_subjectId_"
        /**
         * Stores both ids in the arguments bundle under the keys initParam reads back.
         */
        fun newInstance(categoryId: String, subjectId: String) : SelectBooksFragment {
            return SelectBooksFragment().apply {
                arguments = Bundle().apply {
                    putString(CATEGORY_Id, categoryId)
                    putString(SUBJECT_Id, subjectId)
                }
            }
        }
    }
}
