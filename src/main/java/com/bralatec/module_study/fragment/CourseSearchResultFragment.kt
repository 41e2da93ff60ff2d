/*
 * Shows course search results together with recommended courses and a horizontal row of hot search
 * terms, each filled by its own view model observer. initView marks the fragment ready and runs a
 * first load. onSearch stores the keyword but only queries once the view is ready, so a keyword
 * set earlier is picked up by that first load. Pull-to-refresh reruns the search when a keyword
 * exists, resets the recommended list and reloads hot terms. A tapped hot term opens its target
 * page, or else is posted as a search event instead of searching here.
 */
package com.bralatec.module_study.fragment

import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.bean.study.CourseSearchHotEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.TaskRouterHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.CourseSearchHotAdapter
import com.bralatec.module_study.adapter.CourseSearchResultAdapter
import com.bralatec.module_study.databinding.StudyFragmentCourseSearchResultBinding
import com.bralatec.module_study.vm.CourseSearchViewModel

class CourseSearchResultFragment : BaseStateFragment<StudyFragmentCourseSearchResultBinding, CourseSearchViewModel>() {
    /**
     * Set only in initView, so onSearch touches the binding and view model only after the view is
     * built.
     */
    private var isInitialized = false

    private val mHotAdapter: CourseSearchHotAdapter by lazy {
        CourseSearchHotAdapter(R.layout.study_adapter_course_search_hot_2)
    }

    private val mResultAdapter: CourseSearchResultAdapter by lazy {
        CourseSearchResultAdapter()
    }

    /**
     * Empty until onSearch sets it; loadData skips the search request while it is empty.
     */
    private var mKeyword = ""

    override fun layoutId() = R.layout.study_fragment_course_search_result

    override fun getLoadingUiRoot() = binding.refreshLayout

    override fun initView(savedInstanceState: Bundle?) {
        isInitialized = true
        initHot()
        initResultList()

        // Passing false lets searchCourse show the full-page loading state if a keyword is already
        // set.
        loadData(false);
    }

    override fun initViewObservable() {
        viewModel.observeSearchCourse(this) {
            showPageContent()
            binding.refreshLayout.closeHeaderOrFooter()
            // If second is false or forth is empty, the result section is cleared; otherwise only
            // the courses of the first element of forth are shown.
            if (it.second) {
                if (!it.forth.isEmpty()) {
                    mResultAdapter.setSearchCourse(it.forth[0].courses)
                } else {
                    mResultAdapter.setSearchCourse(null)
                }
            } else{
                mResultAdapter.setSearchCourse(null)
            }
        }
        viewModel.observeRecommendedCourses(this) {
            binding.refreshLayout.closeHeaderOrFooter()
            if (it.second){
                // Page 0 replaces the recommended list and later pages append, though this
                // fragment always requests with a reset and has load-more turned off.
                if (it.third.page == 0) {
                    mResultAdapter.setRecommendCourse(it.forth)
                } else {
                    mResultAdapter.addRecommendCourse(it.forth)
                }
            }
        }
        viewModel.observeSearchHot(this) {
            if (it.second) {
                // Unchecked cast; the adapter's list is replaced wholesale, not merged.
                mHotAdapter.data = it.forth as MutableList<CourseSearchHotEntity>
                mHotAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun initHot() {
        binding.rvHot.let {
            it.layoutManager = LinearLayoutManager(it.context,RecyclerView.HORIZONTAL,false)
            it.adapter = mHotAdapter
            mHotAdapter.setOnItemClickListener { adapter, view, position ->
                val entity = mHotAdapter.getItem(position)
                // When navigateTargetPage returns false, the term's name is searched instead, with
                // a null name sent as an empty string.
                if (!TaskRouterHelper.navigateTargetPage(
                        requireActivity(),
                        entity.targetPagePath
                    )
                ) {
                    val name = entity.name
                    searchHot(name ?: "")
                }
            }
        }
    }

    private fun initResultList() {
        binding.refreshLayout.let {
            it.setOnRefreshListener {
                loadData(true)
            }
            it.setEnableLoadMore(false)
        }
        binding.rvResult.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = mResultAdapter
            mResultAdapter.setOnItemChildClickListener { adapter, v, position ->
                if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnItemChildClickListener
                // Throws if the tapped item has no course.
                val course = mResultAdapter.getItem(position).course!!
                val courseId = course.id
                RouterStudy.navigateCourseDetailPage(courseId, 5)
            }
        }
    }

    private fun searchHot(keyword: String) {
        // Only posts the keyword on the bus event and does not call onSearch directly.
        LiveEventBus.get<Any>("course_search_action").post(keyword);
    }

    fun onSearch(keyword: String) {
        mKeyword = keyword
        mResultAdapter.mKeyword = mKeyword
        if (isInitialized) {
            searchCourse()
            // Jumps to the top so the new results start in view.
            binding.rvResult.scrollToPosition(0)
        }
    }

    private fun loadData(refresh: Boolean) {
        if (!TextUtils.isEmpty(mKeyword)) {
            searchCourse(refresh)
        }
        // Recommended courses are always reset here, for a refresh and for the first load alike.
        loadRecommendedCourses(true)
        viewModel.loadSearchHot()
    }

    private fun loadRecommendedCourses(refreshOrReset: Boolean) {
        viewModel.getRecommendedCourses(refreshOrReset, 100)
    }

    private fun searchCourse(refresh: Boolean = false) {
        if (!refresh) {
            // A refresh relies on the pull-down header instead of the full-page loading state.
            showPageLoading("")
        }
        viewModel.searchCourse(mKeyword, true)
    }
}
