/*
 * Shows a paged, pull-to-refresh list of free courses and opens a course's detail page when a row
 * or a row child is tapped. Every load goes through loadCoursesInner to the view model, and one
 * observer receives each result as a tuple: second is success, third holds the request args and
 * forth holds the course list. On success, requestAction 1 or 2 replaces the rows and picks the
 * empty or content page, and any other action appends. The empty-page and error-page retry
 * handlers show the loading page and request again.
 */
package com.bralatec.module_study.activity.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.vm.PagedArgsWrapperExt
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.listener.EmptyCallback
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.FreeTuitionCourseAdapter
import com.bralatec.module_study.data.FreeTuitionCourse
import com.bralatec.module_study.databinding.ActivityFreeTuitionCoursesBinding
import com.bralatec.module_study.vm.FreeCourseViewModel

class FreeTuitionCourseActivity : BaseStateActivity<ActivityFreeTuitionCoursesBinding, FreeCourseViewModel>() {

    companion object {
        /**
         * Builds a plain intent with no extras, so the screen needs nothing from its caller
         * besides a context.
         */
        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, FreeTuitionCourseActivity::class.java)
        }
    }

    /**
     * The adapter's data list is changed in place by populateData, so it always holds the rows now
     * on screen.
     */
    private val courseAdapter = FreeTuitionCourseAdapter()

    override fun layoutId(): Int {
        return R.layout.activity_free_tuition_courses
    }

    /**
     * The loading, empty and error state views cover refreshLayoutParent rather than the whole
     * window.
     */
    override fun getLoadingUiRoot(): View {
        return binding.refreshLayoutParent
    }

    /**
     * An empty-page retry requests with refresh set to true.
     */
    override fun onPageEmptyRetryClick() {
        super.onPageEmptyRetryClick()

        showPageLoading(null)
        refreshCourses()
    }

    /**
     * A tap on the error page's root is left to the base class; only the empty page reloads here.
     */
    override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        super.onPageErrorOrEmptyRootViewClick(isErrorPage)

        if (!isErrorPage) {
            showPageLoading(null)
            refreshCourses()
        }
    }

    /**
     * An error-page retry goes through loadCourses, which passes refresh as false.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()

        showPageLoading(null)
        loadCourses()
    }

    /**
     * Making the empty page's root clickable is what lets onStateRootViewClick receive taps for
     * EmptyCallback.
     */
    override fun isStateRootViewClickable(callbackClass: Class<*>?): Boolean {
        return if (callbackClass == EmptyCallback::class.java) {
            true
        } else super.isStateRootViewClickable(callbackClass)

    }

    /**
     * Returning true marks the empty-page tap as handled, so the base class is not called for it.
     */
    override fun onStateRootViewClick(callbackClass: Class<*>?): Boolean {
        if (callbackClass == EmptyCallback::class.java) {

            showPageLoading(null)
            refreshCourses()
            return true

        }
        return super.onStateRootViewClick(callbackClass)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)

        with(binding.rvCourses) {
            adapter = courseAdapter
            layoutManager = FixedLinearLayoutManager(this@FreeTuitionCourseActivity)
        }

        // A tap that checkIfTooFast rejects is dropped before the row is read.
        courseAdapter.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnItemClickListener
            }

            val course = adapter.getItem(position) as FreeTuitionCourse
            navigateCourseDetailInternal(course)
        }

        courseAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // A negative position is returned from before getItem is called.
                if (position < 0) {
                    return
                }

                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return
                }

                val course = adapter.getItem(position) as FreeTuitionCourse
                navigateCourseDetailInternal(course)
            }

        })

        with(binding.refreshLayout) {
            setEnableLoadMore(true)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadMoreCourses()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshCourses()
                }
            })
        }

        with(viewModel) {
            // closeHeaderOrFooter runs for success and failure alike, so a refresh or load-more
            // spinner stops whatever the outcome.
            observeFreeTuitionCourses(this@FreeTuitionCourseActivity) { freeCourses ->
                binding.refreshLayout.closeHeaderOrFooter()
                if (freeCourses.second) {
                    // A null list is treated as empty. On an action of 1 or 2 it therefore shows
                    // the empty page, and on any other action it appends nothing.
                    val freeTuitionCourses = freeCourses.forth?.let {
                        transformCourses(it)
                    } ?: mutableListOf()


                    val parameter: PagedArgsWrapperExt<Any> = freeCourses.third
                    // 1: initial load, 2: reset
                    if (parameter.requestAction == 1 || parameter.requestAction == 2) {
                        // Example: with 5 rows shown, a reset that returns 2 courses leaves 2 rows
                        // and the content page, and a reset that returns 0 courses leaves no rows
                        // and the empty page.
                        populateData(freeTuitionCourses, false)
                        if (freeTuitionCourses.isEmpty()) {
                            showPageEmpty(null)
                        } else {
                            showPageContent()
                        }
                    } else {
                        // Example: with 5 rows shown, a next page of 3 courses gives 8 rows, and
                        // the page state is not changed.
                        populateData(freeTuitionCourses, true)
                    }
                } else {
                    //请求出错
                    val parameter: PagedArgsWrapperExt<Any> = freeCourses.third
                    // A failed refresh or next page keeps the current rows. Only a failed first
                    // load, or a failed reset with no rows to keep, shows the error page.
                    if (parameter.requestAction == 1 ||
                        (parameter.requestAction == 2 && courseAdapter.data.isEmpty())) {
                        showPageError(null, null)
                    }
                }
            }
        }

        // The first load starts once the listeners and the observer are set up.
        showPageLoading(null)
        loadCourses()
    }

    private fun navigateCourseDetailInternal(course: FreeTuitionCourse) {
        // The !! throws if a row has no courseEntity; rows built by transformCourses always have
        // one set.
        navigateCourseDetailInternal(course.courseEntity!!.idString)
    }

    private fun navigateCourseDetailInternal(courseId: String) {

        // Only the id comes from the course; the other two arguments are always 0 and true.
        RouterStudy.navigateCourseDetailPage(
            courseId,
            0,
            true
        )
    }

    private fun transformCourses(courses: List<CourseEntity>): MutableList<FreeTuitionCourse> {
        // The list is presized to the input size. Each entity gets its own wrapper, in the same
        // order as the input.
        val list = ArrayList<FreeTuitionCourse>(courses.size)
        for (course in courses) {
            FreeTuitionCourse().also {
                it.courseEntity = course
                list.add(it)
            }
        }

        return list
    }

    /**
     * Clears the rows first unless appending, then adds the new rows and redraws the whole list.
     * Example: 4 rows plus an append of 2 gives 6 rows, and a non-append of 2 gives 2 rows.
     */
    private fun populateData(newList: MutableList<FreeTuitionCourse>, isAppend: Boolean) {
        if (!isAppend) {
            courseAdapter.data.clear()
        }
        courseAdapter.data.addAll(newList)
        courseAdapter.notifyDataSetChanged()
    }

    private fun loadMoreCourses() {
        loadCoursesInner(false)
    }

    private fun loadCourses() {
        loadCoursesInner(false)
    }

    /**
     * This is the only path that passes refresh as true. It is used by pull-to-refresh and by the
     * empty-page retries.
     */
    private fun refreshCourses() {
        loadCoursesInner(true)
    }

    private fun loadCoursesInner(refresh: Boolean) {
        viewModel.loadFreeTuitionCourses(refresh)
    }
}
