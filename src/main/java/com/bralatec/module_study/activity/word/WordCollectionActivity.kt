/*
 * Shows a two-tab word list screen whose pages are built only after study statistics arrive.
 * initView sets up the status bar and back button, then asks the view model for statistics. A
 * successful result goes to populateUi, which creates the adapter, installs it on the pager and
 * connects the tabs. The adapter passes the liked-word count to the first page and the
 * finished-word count to the second.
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
import com.bralatec.lib_base.bean.statistic.StudyStatisticsEntity
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityWordCollectionBinding
import com.bralatec.module_study.fragment.WordCollectionFragment
import com.bralatec.module_study.fragment.WordStudyFragment
import com.bralatec.module_study.vm.WordCollectionViewModel

class WordCollectionActivity :
    BaseActivity<StudyActivityWordCollectionBinding, WordCollectionViewModel>() {

    companion object {
        private const val KEY_PAGE_TYPE = "key_page_type"

        //1：收藏单词列表；  2：已学单词列表
        const val PAGE_TYPE_LIKE = 1
        const val PAGE_TYPE_STUDY = 2

        /**
         * Stores pageType under KEY_PAGE_TYPE; callers pass PAGE_TYPE_LIKE or PAGE_TYPE_STUDY.
         */
        fun getLaunchIntent(context: Context, pageType: Int): Intent {
            val intent = Intent(context, WordCollectionActivity::class.java)
            intent.putExtra(KEY_PAGE_TYPE, pageType)
            return intent
        }
    }

    /**
     * Assigned only in populateUi, so reading it throws until statistics have loaded successfully.
     */
    private lateinit var mAdapter: ChildrenFragmentAdapter

    override fun layoutId(): Int {
        return R.layout.study_activity_word_collection
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)

        binding.ivReturn.setOnClickListener {
            finish()
        }
        loadStudyStatics()
    }

    private fun loadStudyStatics() {
        // The callback's second element decides whether the UI is built. When it is true, forth is
        // asserted non-null, so a true flag with null statistics throws. When it is false, the
        // pager gets no adapter and no tabs appear.
        viewModel.loadStudyStatics(false, false, true, this) {
            if (it.second) {
                val principal = it.forth!!
                populateUi(principal)
            }
        }
    }

    private fun populateUi(statistics: StudyStatisticsEntity) {
        MyViewPager2.fixViewPager2(binding.viewpager)

        // Each successful load makes a new adapter. It is set on the pager before attach because
        // TabLayoutMediator.attach requires an adapter.
        mAdapter = ChildrenFragmentAdapter(this, statistics)
        binding.viewpager.adapter = mAdapter
        mAdapter.attach(binding.tabLayout, binding.viewpager)
    }

    /**
     * statistics is fixed at construction, so the pages show the counts from the load that created
     * this adapter.
     */
    class ChildrenFragmentAdapter(
            activity: FragmentActivity,
            val statistics: StudyStatisticsEntity
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount() = 2

        /**
         * Only positions 0 and 1 are requested while getItemCount is 2; any other position would
         * leave data null and fail at !!.
         */
        override fun createFragment(position: Int): Fragment {
            var data: Fragment? = null
            when (position) {
                0 -> data = WordCollectionFragment.newInstant(statistics.likeWordCount)
                1 -> data = WordStudyFragment.newInstant(statistics.finishWordCount)
            }

            return data!!
        }

        /**
         * Gives null for any position other than 0 or 1.
         */
        fun getTitle(position: Int): CharSequence? {
            var data: CharSequence? = null
            when (position) {
                0 -> data = "待强化词"
                1 -> data = "已学单词"
            }
            return data
        }

        /**
         * The !! statements throw on null arguments and smart-cast both for the mediator, which
         * makes one tab per adapter item, labelled by getTitle.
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
