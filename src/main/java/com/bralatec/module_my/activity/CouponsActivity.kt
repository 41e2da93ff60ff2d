/*
 * Shows coupons in three status tabs inside a ViewPager2 and offers redemption of a coupon code.
 * The top bar's right text opens a RedeemCouponDialog, and the confirmed code is passed to the
 * view model. The view model answers through two LiveData streams. A success shows a dialog whose
 * use action routes to a study page chosen from the coupon's fields, and a failure shows an error
 * message. onResume and onPause start and end a stat event under the same key, bracketing the time
 * the screen is in the foreground.
 */
package com.bralatec.module_my.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MyViewPager2
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_common.common.CouponDialogHelper
import com.bralatec.lib_common.dialog.coupon.RedeemCouponDialog
import com.bralatec.lib_common.dialog.coupon.RedeemSuccessDialog
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.module_login.R
import com.bralatec.module_login.databinding.MyActivityCouponsBinding
import com.bralatec.module_my.fragment.CouponsFragment
import com.bralatec.module_my.vm.CouponsViewModel

class CouponsActivity : BaseActivity<MyActivityCouponsBinding, CouponsViewModel>() {
    private val mAdapter: ChildrenFragmentAdapter by lazy {
        ChildrenFragmentAdapter(
            this@CouponsActivity
        )
    }

    override fun layoutId(): Int {
        return R.layout.my_activity_coupons
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)

        // This equals ChildrenFragmentAdapter.getItemCount, which is fixed at 3.
        val pageCount: Int = mAdapter.itemCount

        // The first color is used for unselected tabs and the second for the selected tab.
        binding.tabLayout.setTabTextColors(
            ContextCompat.getColor(this, R.color.textColor),
            ContextCompat.getColor(
                this,
                R.color.colorAccent
            )
        )
        // Adds one tab per page, titled by getTitle for that position.
        for (i in 0 until pageCount) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(mAdapter.getTitle(i)))
        }


        MyViewPager2.fixViewPager2(binding.viewpager)
        binding.viewpager.adapter = mAdapter
        // This must come after the adapter is set, because TabLayoutMediator.attach throws an
        // IllegalStateException when the ViewPager2 has no adapter.
        mAdapter.attach(binding.tabLayout, binding.viewpager)

        binding.widgetTopBar.getRightTextView().setPadding(0, 0, 0, 0)
        binding.widgetTopBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        binding.widgetTopBar.getRightTextView().setOnClickListener { showRedeemDialog() }

        initObserve()
    }

    private fun initObserve() {
        // Both observers are bound to this activity's lifecycle, so results are delivered only
        // while it is started.
        viewModel.redeemSuccessNotifier.observe(this, Observer { coupon ->
            showRedeemSuccessDialog(coupon)
            CouponDialogHelper.notifyNewCoupon()
        })

        viewModel.redeemFailNotifier.observe(this, Observer { err ->
            ErrorHandler.showErrorMessage(err)
        })
    }

    private fun showRedeemDialog() {
        val dialog: RedeemCouponDialog = RedeemCouponDialog.newInstance()
        // The dialog closes as soon as the code is handed over; the outcome arrives later through
        // the view model's success or failure notifier.
        dialog.setOnConfirmListener { code ->
            redeemCoupon(code)
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "RedeemCouponDialog")
    }

    private fun showRedeemSuccessDialog(coupon: CouponEntity) {
        val dialog: RedeemSuccessDialog = RedeemSuccessDialog.newInstance()
        dialog.setOnUseListener {
            val bundle = Bundle()
            // Routing order: a non-empty studyTargetLabelId wins, then couponCourseResponse opens
            // that course's detail page, and otherwise the whole coupon is passed under "coupon"
            // to /study/CouponCourse. The bundle is used only in that last branch.
            if (!TextUtils.isEmpty(coupon.studyTargetLabelId)) {
                RouterStudy.navigateStudyTarget(
                    coupon.studyTargetLabelId!!,
                    40
                )
            } else if (coupon.couponCourseResponse != null) {
                coupon.couponCourseResponse!!.let {
                    RouterStudy.navigateCourseDetailPage(
                        it.id,
                        27,
                        true
                    )
                }
            } else {
                bundle.putSerializable("coupon", coupon)
                RouteCenter.navigate("/study/CouponCourse", bundle)
            }

            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "RedeemSuccessDialog")
    }

    private fun redeemCoupon(code: String) {
        viewModel.redeemCoupon(code)
    }

    override fun onPause() {
        super.onPause()
        // Ends the event started under the same key in onResume.
        StatManager.getInstance(applicationContext).trackEventEnd("LLLL-1")
    }

    override fun onResume() {
        super.onResume()
        StatManager.getInstance(applicationContext).trackEventStart("LLLL-1")
    }

    /**
     * Supplies a fixed three pages, one CouponsFragment per status tab, along with the matching
     * tab titles.
     */
    class ChildrenFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun createFragment(p: Int): Fragment {
            // Positions 0, 1 and 2 map to the same tab index; any other position would yield -1,
            // but with an item count of 3 only 0 to 2 are requested.
            var tab: Int = -1
            when (p) {
                0 -> tab = 0
                1 -> tab = 1
                2 -> tab = 2
            }
            return CouponsFragment.newInstance(tab)
        }

        override fun getItemCount(): Int {
            return 3
        }

        /**
         * Returns null for any position outside 0 to 2.
         */
        fun getTitle(position: Int): CharSequence? {
            if (position == 0) {
                return "未使用"
            } else if (position == 1) {
                return "已使用"
            } else if (position == 2) {
                return "已过期"
            }
            return null
        }

        /**
         * The mediator keeps tab selection and ViewPager2 paging in sync and sets each tab's text
         * from getTitle.
         */
        fun attach(tabLayout: TabLayout, viewPager2: ViewPager2) {
            val strategy: TabLayoutMediator.TabConfigurationStrategy =
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    tab.setText(
                        getTitle(position)
                    )
                }
            val mediator: TabLayoutMediator =
                TabLayoutMediator(tabLayout, viewPager2, strategy)
            mediator.attach()
        }
    }
}
