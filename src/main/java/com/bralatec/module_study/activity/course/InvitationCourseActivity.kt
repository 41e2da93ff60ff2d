/*
 * Shows invitation courses in a two-column staggered grid with pull-to-refresh and no paging
 * beyond the first request. loadData asks the view model for page mPage with size 20.
 * courseSuccess replaces the adapter's rows and shows the content or empty page through LoadSir.
 * courseFail shows an error page with retry only when no rows are loaded. The observers use
 * mLoadSir, so initCourseList must run before any result arrives.
 */
package com.bralatec.module_study.activity.course

import android.os.Bundle

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.kingja.loadsir.core.LoadService
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.LoadSirHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.InvitationCourseAdapter
import com.bralatec.module_study.databinding.StudyActivityInvitationCourseBinding
import com.bralatec.module_study.vm.InvitationCourseViewModel

class InvitationCourseActivity : BaseActivity<StudyActivityInvitationCourseBinding, InvitationCourseViewModel>() {

    /**
     * mPage is only ever set back to 0, so every request asks for page 0.
     */
    private var mPage = 0

    private lateinit var mLoadSir: LoadService<*>

    private val mAdapter: InvitationCourseAdapter by lazy { InvitationCourseAdapter() }

    override fun layoutId(): Int {
        return R.layout.study_activity_invitation_course
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this);
        StatusBarUtil.setStatusBarTextColor(window, false)
        initCourseList()
        loadData(true)
    }

    private fun initCourseList() {
        // The LoadSir state pages wrap the refresh layout, and mLoadSir must be assigned before an
        // observer shows a state.
        mLoadSir = LoadSirHelper.inject(binding.smartRefreshLayout)
        with(binding.rvCourse) {
            adapter = mAdapter
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }
        // Tapping a card opens its detail page with fixed arguments 50 and true.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            RouterStudy.navigateCourseDetailPage(
                (adapter.getItem(position) as CourseEntity).id,
                50,
                true
            )
        }
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            loadData(true)
        }
    }

    override fun initViewObservable() {
        viewModel.courseSuccess.observe(this) {
            binding.smartRefreshLayout.finishRefresh()

            // The whole result replaces the adapter's list, so rows are never appended.
            mAdapter.data = it as MutableList<CourseEntity>
            mAdapter.notifyDataSetChanged()

            if (!it.isEmpty()) {
                LoadSirHelper.showContent(mLoadSir)
            } else {
                LoadSirHelper.showEmpty(mLoadSir)
            }
        }

        viewModel.courseFail.observe(this) {
            binding.smartRefreshLayout.finishRefresh()

            // A failed refresh keeps the rows already shown. The error page appears only when
            // there are no rows, and its retry reloads from page 0.
            if (mAdapter.data.isNullOrEmpty()) {
                LoadSirHelper.showError(mLoadSir) {
                    loadData(true)
                }
            }
        }
    }

    /**
     * A refresh resets mPage to 0 before requesting 20 items.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 0
        }
        viewModel.getInvitationCodeCourse(mPage, 20)
    }
}
