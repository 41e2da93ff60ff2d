/*
 * Lists the courses a coupon applies to, one page at a time. loadData asks the view model for a
 * page. The answer comes back through courseSuccess as a pair of page index and courses, which
 * replaces the list for page 0 and appends to it otherwise. Both success and courseFail end the
 * refresh and load-more spinners. LoadSir shows content or an empty state, or an error whose retry
 * reloads from page 0.
 */
package com.bralatec.module_study.activity.course

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.kingja.loadsir.core.LoadService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.LoadSirHelper
import com.bralatec.lib_common.widget.WidgetTopBar
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.CouponCourseAdapter
import com.bralatec.module_study.databinding.StudyActivityCouponCourseBinding
import com.bralatec.module_study.vm.CouponCourseViewModel

/**
 * 优惠券可用课程. Route /study/CouponCourse, extra "coupon" ([CouponEntity]). Pages of 20, with
 * pull-to-refresh and load-more; a tap opens the course detail.
 */
class CouponCourseActivity : BaseActivity<StudyActivityCouponCourseBinding, CouponCourseViewModel>() {

    companion object {
        private const val PAGE_SIZE = 20
    }

    private var coupon: CouponEntity? = null
    /**
     * Index of the last page received; pages start at 0, and load-more requests the page after
     * this one.
     */
    private var mPage = 0

    private lateinit var mLoadSir: LoadService<*>
    private lateinit var refreshLayout: SmartRefreshLayout

    private val mAdapter: CouponCourseAdapter by lazy { CouponCourseAdapter() }

    override fun layoutId(): Int {
        return R.layout.study_activity_coupon_course
    }

    override fun initView(savedInstanceState: Bundle?) {
        coupon = intent.getSerializableExtra("coupon") as? CouponEntity

        val topBar = binding.root.findViewById<WidgetTopBar>(R.id.widgetTopBar)
        topBar.centerTitleView.text = "可用课程"
        topBar.setOnBackClickListener { finish() }

        refreshLayout = binding.root.findViewById(R.id.smartRefreshLayout)
        mLoadSir = LoadSirHelper.inject(refreshLayout)
        with(binding.root.findViewById<RecyclerView>(R.id.rvCourse)) {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@CouponCourseActivity)
        }
        // The tapped item is read back from the adapter as a CourseEntity, and its id opens the
        // course detail page.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            RouterStudy.navigateCourseDetailPage((adapter.getItem(position) as CourseEntity).id, 27, true)
        }
        refreshLayout.setOnRefreshListener { loadData(true) }
        refreshLayout.setOnLoadMoreListener { loadData(false) }

        loadData(true)
    }

    override fun initViewObservable() {
        viewModel.courseSuccess.observe(this) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            // Page 0 replaces the list, so a pull-to-refresh drops the pages loaded before; any
            // later page is appended.
            if (it.first == 0) {
                mAdapter.setList(it.second)
            } else {
                mAdapter.addData(it.second)
            }
            mPage = it.first
            // A short page marks the end. With 20 per page, 20 results keep load-more on and 19
            // turn it off. An exact final page of 20 leaves it on, and the next request returns an
            // empty page that turns it off.
            refreshLayout.setEnableLoadMore(it.second.size >= PAGE_SIZE)

            if (mAdapter.data.isNotEmpty()) {
                LoadSirHelper.showContent(mLoadSir)
            } else {
                LoadSirHelper.showEmpty(mLoadSir)
            }
        }

        viewModel.courseFail.observe(this) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            // A failed load-more keeps the courses already shown; the error page appears only when
            // nothing is listed.
            if (mAdapter.data.isEmpty()) {
                LoadSirHelper.showError(mLoadSir) {
                    loadData(true)
                }
            }
        }
    }

    private fun loadData(isRefresh: Boolean) {
        val couponId = coupon?.couponId
        // Without a coupon id there is nothing to query, so the empty state is shown and no
        // request is made.
        if (couponId.isNullOrEmpty()) {
            LoadSirHelper.showEmpty(mLoadSir)
            return
        }
        // A refresh asks for page 0, and load-more for the next page; after pages 0 and 1 have
        // arrived, it requests page 2.
        viewModel.getCouponCourse(couponId, if (isRefresh) 0 else mPage + 1, PAGE_SIZE)
    }
}
