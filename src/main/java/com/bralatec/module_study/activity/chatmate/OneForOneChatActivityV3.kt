/*
 * Builds a three-tab screen in which a ViewPager2 pages between fragments and a TabLayout shows
 * one title per page. It also makes the status bar transparent with dark text and reports
 * statistics events. The nested adapter supplies both the page fragments and the tab titles by
 * position, so the two stay in step. The adapter must be set on the pager before attach runs,
 * because TabLayoutMediator needs a pager that already has an adapter. onResume and onPause start
 * and end the timed event, so each time the screen is visible counts as one span.
 */
package com.bralatec.module_study.activity.chatmate

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MyViewPager2
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.helper.UserProfileUtils
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityOneForOneChatV3Binding
import com.bralatec.module_study.fragment.ChatMateTeacherHomeFragment
import com.bralatec.module_study.fragment.MyChatMateReservationFragment
import com.bralatec.module_study.fragment.PopularAndRecommendedChatMatesFragment

class OneForOneChatActivityV3 :
    BaseActivity<StudyActivityOneForOneChatV3Binding, BaseViewModel>() {

    /**
     * Lazy, so the adapter is first created in initView once the activity is fully constructed; it
     * uses the activity's fragment manager and lifecycle.
     */
    private val mAdapter by lazy { ChildrenFragmentAdapter(this) }
    override fun layoutId(): Int {
        return R.layout.study_activity_one_for_one_chat_v3
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, true)

        MyViewPager2.fixViewPager2(binding.viewpager)
        binding.viewpager.adapter = mAdapter
        mAdapter.attach(binding.tabLayout, binding.viewpager)

        StatManager.getInstance(applicationContext).trackEvent(
            "HH-5",
            true, "", "", ""
        )
    }

    override fun onResume() {
        super.onResume()
        StatManager.getInstance(applicationContext).trackEventStart("HH-6-1")
    }

    override fun onPause() {
        super.onPause()
        StatManager.getInstance(applicationContext).trackEventEnd("HH-6-1")
    }

    class ChildrenFragmentAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        /**
         * The count must match the cases handled in createFragment and getTitle, which are
         * positions 0 to 2.
         */
        override fun getItemCount() = 3

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    PopularAndRecommendedChatMatesFragment()
                }

                1 -> {
                    MyChatMateReservationFragment()
                }

                2 -> {
                    // Page 2 is built for the current user's id, with null and false passed as the
                    // other arguments.
                    ChatMateTeacherHomeFragment.newInstance(
                        null, UserProfileUtils.getUserIdLong(),
                        false
                    )
                }

                else -> throw Exception("")
            }
        }

        /**
         * Positions beyond 2 give null, which leaves the tab with no text.
         */
        fun getTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> "推荐"
                1 -> "我的预约"
                2 -> "收到预约"
                else -> null
            }
        }

        /**
         * When attached, the mediator makes one tab per adapter item and calls this lambda for
         * each tab to set its title from getTitle.
         */
        fun attach(tabLayout: TabLayout, viewPager2: ViewPager2) {
            TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                tab.text = getTitle(position)
            }.attach()
        }
    }
}
