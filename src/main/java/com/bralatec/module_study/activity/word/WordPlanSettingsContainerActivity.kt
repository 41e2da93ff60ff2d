/*
 * Hosts two settings pages under a TabLayout and ViewPager2: page 0 is a WordPlanSettingFragment
 * built from this activity's intent extras, and page 1 is a BookAddOrSwitchFragment. Every
 * companion builder targets this activity and stores the starting page under KEY_INITIAL_TAB. Only
 * getLaunchIntentForWordPlanSettings also adds the fragment's task bundle, so when the other
 * builders open the activity, page 0 gets extras that hold just the tab key. initView wires the
 * adapter and tab titles, then moves to the requested page without animation.
 */
package com.bralatec.module_study.activity.word

import android.content.Context
import android.content.Intent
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
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityWordPlanSettingsContainerBinding
import com.bralatec.module_study.fragment.BookAddOrSwitchFragment
import com.bralatec.module_study.fragment.WordPlanSettingFragment

class WordPlanSettingsContainerActivity : BaseActivity<StudyActivityWordPlanSettingsContainerBinding, BaseViewModel>() {

    companion object {
        private const val KEY_INITIAL_TAB = "initial_tab"

        /**
         * These page indexes match the adapter positions and the when branches in initView.
         */
        const val KEY_TAB_WORD_PLAN_SETTINGS = 0

        const val KEY_TAB_WORD_BOOK_SETTINGS = 1

        /**
         * Any int is stored here; a value other than 0 or 1 leaves the pager on its starting page.
         */
        fun getLaunchIntent(context: Context, initialTabId: Int): Intent {
            val intent = Intent(context, WordPlanSettingsContainerActivity::class.java)
            intent.putExtra(KEY_INITIAL_TAB, initialTabId)

            return intent
        }

        fun getLaunchIntentForWordPlanSettings(context: Context, wordTask: ReciteWordTaskEntity, maySwitchPlan: Boolean): Intent {

            val intent = Intent(context, WordPlanSettingsContainerActivity::class.java)
            intent.putExtra(KEY_INITIAL_TAB, KEY_TAB_WORD_PLAN_SETTINGS)
            // isFirst is fixed to false, and maySwitchPlan fills the bundle builder's third
            // argument.
            intent.putExtras(
                WordPlanSettingFragment.newInstanceBundle(
                wordTask, false, maySwitchPlan
                )
            )

            return intent
        }

        fun getLaunchIntentForWordBookSettings(context: Context): Intent {
            val intent = Intent(context, WordPlanSettingsContainerActivity::class.java)
            intent.putExtra(KEY_INITIAL_TAB, KEY_TAB_WORD_BOOK_SETTINGS)

            return intent
        }
    }

    private val mAdapter by lazy { ChildrenFragmentAdapter(this) }

    override fun layoutId(): Int = R.layout.study_activity_word_plan_settings_container

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)
        binding.ivReturn.setOnClickListener {
            finish()
        }

        MyViewPager2.fixViewPager2(binding.viewpager)
        binding.viewpager.adapter = mAdapter
        mAdapter.attach(binding.tabLayout, binding.viewpager)

        // A missing extra gives -1, which matches no branch, so the pager stays where it starts.
        when (intent.getIntExtra(KEY_INITIAL_TAB, -1)) {
            0 -> {
                binding.viewpager.setCurrentItem(0, false)
            }
            1 -> {
                binding.viewpager.setCurrentItem(1, false)
            }
        }
    }

    inner class ChildrenFragmentAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = 2

        /**
         * Only positions 0 and 1 occur because getItemCount returns 2; the else branch's null
         * would fail at the non-null assertion.
         */
        override fun createFragment(p: Int): Fragment {
            val fragment: Fragment? = when (p) {
                0 -> {
                    // As an inner class, the adapter reads the activity's current intent extras
                    // each time this page is created.
                    WordPlanSettingFragment.newInstance(intent.extras)
                }
                1 -> {
                    BookAddOrSwitchFragment()
                }
                else -> null
            }
            return fragment!!
        }

        /**
         * Gives the labels for the two pages, and null for any other position.
         */
        fun getTitle(p: Int): CharSequence? {
            return when (p) {
                0 -> {
                    "计划设置"
                }

                1 -> {
                    "选择词书"
                }
                else -> null
            }

        }

        /**
         * Both arguments must be non-null; the mediator labels each tab with getTitle for its
         * position.
         */
        fun attach(tabLayout: TabLayout?, viewPager2: ViewPager2?) {
            TabLayoutMediator(tabLayout!!, viewPager2!!) { tab, position ->
                tab.text = getTitle(position)
            }.attach()
        }
    }
}
