/*
 * Shows the study records share screen: initView adjusts the status bar, makes the back button
 * finish the activity and puts two fragment pages in a ViewPager2. ChildrenFragmentAdapter
 * supplies both the pages and their tab titles, and its attach method links the TabLayout to the
 * pager.
 */
package com.bralatec.module_study.activity.word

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
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityStudyRecordBinding
import com.bralatec.module_study.fragment.MonthlyWordStudyRecordsFragment
import com.bralatec.module_study.fragment.RecentWordStudyRecordsFragment

/**
 * 学习记录分享
 */
class StudyRecordsShareActivity : BaseActivity<StudyActivityStudyRecordBinding, BaseViewModel>() {

    /**
     * Built on first access in initView; passing the activity ties the pages' fragments to this
     * activity's lifecycle.
     */
    private val mAdapter by lazy { ChildrenFragmentAdapter(this) }

    override fun layoutId(): Int {
        return R.layout.study_activity_study_record
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)
        binding.ivReturn.setOnClickListener {
            finish()
        }

        MyViewPager2.fixViewPager2(binding.viewpager)

        binding.viewpager.apply {
            adapter = mAdapter
        }
        // Must come after the adapter is assigned, because TabLayoutMediator.attach throws when
        // the ViewPager2 has no adapter.
        mAdapter.attach(binding.tabLayout, binding.viewpager)
    }

    class ChildrenFragmentAdapter(activity: FragmentActivity)
        : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Each call builds a new fragment: position 0 gives the recent records page and 1 the
         * monthly page. While getItemCount is 2 no other position is requested, but one would
         * leave data null and make !! throw.
         */
        override fun createFragment(position: Int): Fragment {
            var data: Fragment? = null
            when (position) {
                0 -> data = RecentWordStudyRecordsFragment()
                1 -> data = MonthlyWordStudyRecordsFragment()
            }
            return data!!
        }

        /**
         * Gives null for any position other than 0 or 1.
         */
        fun getTitle(position: Int): CharSequence? {
            var data: CharSequence? = null
            when (position) {
                0 -> data = "近期记录"
                1 -> data = "月记录"
            }
            return data
        }

        /**
         * The bare !! expressions throw on a null argument and smart-cast both parameters to
         * non-null for the mediator; the mediator then makes one tab per page, labelled by
         * getTitle.
         */
        fun attach(tabLayout: TabLayout?, viewPager2: ViewPager2?) {
            tabLayout!!
            viewPager2!!
            val tabConfigurationStrategy =
                TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                    tab.text = getTitle(position)
                }
            TabLayoutMediator(tabLayout, viewPager2, tabConfigurationStrategy).attach()
        }

    }


}
