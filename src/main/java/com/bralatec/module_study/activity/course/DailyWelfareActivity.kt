/*
 * Shows a paged list of welfare courses beneath a coupon countdown. Each request asks the view
 * model for a page of 20, starting at page 0 on refresh. The success and failure observers use the
 * page number returned with the result to decide whether to reset the list and coupon and whether
 * to show the empty, content or error state. When the countdown completes, the list reloads from
 * the first page.
 */
package com.bralatec.module_study.activity.course

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.kingja.loadsir.core.LoadService
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.utils.LoadSirHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.CourseAdapter
import com.bralatec.module_study.databinding.StudyActivityWelfareBinding
import com.bralatec.module_study.view.CouponCountDownLayout
import com.bralatec.module_study.vm.CourseWelfareViewModel

class DailyWelfareActivity : BaseActivity<StudyActivityWelfareBinding, CourseWelfareViewModel>() {

    private val mAdapter: CourseAdapter by lazy { CourseAdapter() }
    /**
     * Index of the next page to request; it advances only when a page returns courses.
     */
    private var mPage = 0
    private lateinit var mLoadSir: LoadService<*>

    override fun layoutId(): Int {
        return R.layout.study_activity_welfare
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        initCourseList()
        // Reloading on completion refreshes the list and coupon once the current coupon expires.
        binding.couponCountDownLayout.setOnCountDownListener(object: CouponCountDownLayout.OnCountDownListener{
            override fun onComplete() {
                loadData(true)
            }

            override fun onCancel() {
            }

            override fun onCountDown(time: Long) {
            }
        })
        loadData(true)
        StatManager.getInstance(applicationContext).trackEvent("MMMM-1-1", true, "", "", "")
    }

    private fun initCourseList() {
        mLoadSir = LoadSirHelper.inject(binding.smartRefreshLayout)
        binding.rvCourse.adapter = mAdapter
        binding.rvCourse.layoutManager = LinearLayoutManager(this)
        mAdapter.isWelfareCourse = true
        mAdapter.setOnItemClickListener { _, _, position ->
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                if (position >= 0) {
                    val course = mAdapter.getItem(position)
                    RouterStudy.navigateCourseDetailPage(course.id,
                        19, true)
                    StatManager.getInstance(applicationContext).trackEvent("MMMM-2", true, "", "COURSE", course.id)
                }
            }
        }
        binding.smartRefreshLayout.setOnRefreshListener { loadData(true) }
        binding.smartRefreshLayout.setOnLoadMoreListener { loadData(false) }
    }

    override fun initViewObservable() {
        viewModel.benefitSuccess.observe(this, Observer { value ->
            binding.smartRefreshLayout.finishRefresh()
            binding.smartRefreshLayout.finishLoadMore()
            // The first value is the page that was requested; only page 0 resets the coupon and
            // clears the old list.
            if (value.first as Int? == 0) {
                setCoupon(value.second.coupon)
                mAdapter.data.clear()
            }
            if (value.second.courses != null && value.second.courses!!.isNotEmpty()) {
                mAdapter.data.addAll(value.second.courses!!)
                // An empty page leaves the counter unchanged, so the next load more asks for the
                // same page again.
                mPage++
            }
            mAdapter.notifyDataSetChanged()
            // Empty or content state is chosen only for the first page; later pages just append.
            if (value.first as Int? == 0) {
                if (value.second.courses == null || value.second.courses!!.isEmpty()) {
                    LoadSirHelper.showEmpty(mLoadSir)
                } else {
                    LoadSirHelper.showContent(mLoadSir)
                }
            }
        })
        viewModel.benefitFail.observe(this, Observer { tuple2 ->
            binding.smartRefreshLayout.finishRefresh()
            binding.smartRefreshLayout.finishLoadMore()
            // A failed later page only ends the loading indicators; only a failed first page shows
            // the error view, whose retry does a refresh.
            if (tuple2.first as Int? == 0) {
                LoadSirHelper.showError(mLoadSir) { loadData(true) }
            }
        })
    }

    private fun loadData(refresh: Boolean) {
        if (refresh) {
            mPage = 0
        }
        viewModel.getBenefitCourse(mPage, 20)
    }

    private fun setCoupon(coupon: CouponEntity?) {
        if (coupon == null) {
            binding.couponCountDownLayout.stop()
            binding.flCoupon.visibility = View.GONE
        } else {
            binding.couponCountDownLayout.setCoupon(coupon)
            // Milliseconds until expiry on the adjusted clock, turned into seconds; for a coupon
            // that expires 90500 ms from now, this gives 90.
            val time = (coupon.expireTime - TimeSyncHelper.getAdjustCurrentTime()) / 1000 //这里必须是优惠券过期的时间
            // A coupon that has already expired, giving zero or fewer seconds, hides the coupon
            // area and does not start the countdown.
            if (time > 0) {
                binding.couponCountDownLayout.start(time)
                binding.flCoupon.visibility = View.VISIBLE
            } else {
                binding.flCoupon.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not keep running after the screen is gone.
        binding.couponCountDownLayout.stop()
    }
}
