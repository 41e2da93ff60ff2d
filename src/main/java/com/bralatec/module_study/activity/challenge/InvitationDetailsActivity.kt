/*
 * Shows invitation details in three tabs over a ViewPager2. Each page is an
 * InvitationDetailsFragment built from its position and the amount string taken from the intent.
 * initView sets the adapter and then links tab titles through TabLayoutMediator.
 */
package com.bralatec.module_study.activity.challenge

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityInvitationDetailsBinding
import com.bralatec.module_study.fragment.InvitationDetailsFragment

/**
 * 邀请详情
 */
class InvitationDetailsActivity : BaseActivity<StudyActivityInvitationDetailsBinding, BaseViewModel>(){

    private var mChallengeAmount: String? = null

    /**
     * The lazy adapter captures mChallengeAmount when it is first used in initView, so initParam
     * must have set the value by then; later changes do not reach it.
     */
    private val mAdapter by lazy { ChildrenFragmentAdapter(this, mChallengeAmount) }

    override fun layoutId(): Int = R.layout.study_activity_invitation_details

    override fun initParam() {
        mChallengeAmount = intent.getStringExtra("arg_entity")
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)

        binding.viewpager.adapter = mAdapter
        mAdapter.attach(binding.tabLayout, binding.viewpager)
    }

    class ChildrenFragmentAdapter(activity: FragmentActivity, private val amount: String?) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            // Positions 0 to 2 map to the same type numbers; -1 cannot occur while getItemCount
            // returns 3.
            val type = when (position) {
                0 -> 0
                1 -> 1
                2 -> 2
                else -> -1
            }
            return InvitationDetailsFragment.newInstance(type, amount)
        }

        /**
         * Titles follow the same position order as createFragment, so each tab label matches its
         * page.
         */
        fun getTitle(position: Int): CharSequence? = when (position) {
            0 -> "全部"
            1 -> "未登录"
            2 -> "挑战金助力"
            else -> null
        }

        fun attach(tabLayout: TabLayout?, viewPager2: ViewPager2?) {
            // Both views are asserted non-null, so a null argument throws. Each tab's text comes
            // from getTitle for its position.
            TabLayoutMediator(tabLayout!!, viewPager2!!) { tab, position ->
                tab.text = getTitle(position)
            }.attach()
        }
    }
}
