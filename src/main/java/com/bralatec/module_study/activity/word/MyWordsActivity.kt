/*
 * Hosts two LearnedOrFavWordsFragment pages in a tabbed ViewPager, giving each its mode (0 or 1)
 * and its count from the statistics extra. A missing or wrong-typed statistics extra gives counts
 * of 0 through the safe cast. The child-index extra selects the opening tab only when it is 0 or
 * 1; any other value leaves the first tab.
 */
package com.bralatec.module_study.activity.word

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseFragmentPagerAdapter
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.statistic.SimpleStudyStatisticsEntity
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityWordBinding
import com.bralatec.module_study.fragment.LearnedOrFavWordsFragment

/**
 * 我的单词. Route /study/my-word, extras "arg_entity" (the user's word statistics, for the counts)
 * and "arg_child_index" (the tab to open: 0 mastered words, 1 favourites).
 */
class MyWordsActivity : BaseActivity<StudyActivityWordBinding, BaseViewModel>() {

    override fun layoutId(): Int = R.layout.study_activity_word

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, true)
        binding.widgetTopBar.centerTitleView.text = "我的单词"

        val statistic = intent.getSerializableExtra("arg_entity") as? SimpleStudyStatisticsEntity
        val childIndex = intent.getIntExtra("arg_child_index", 0)

        val fragments: List<Fragment> = listOf(
            LearnedOrFavWordsFragment.newInstant(0, statistic?.finishWordCount ?: 0),
            LearnedOrFavWordsFragment.newInstant(1, statistic?.likeWordCount ?: 0)
        )
        // Titles line up with the fragment list by position, so the order of both lists must
        // match.
        val titles = listOf("已掌握", "收藏")
        binding.viewPager.adapter = BaseFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        binding.tabLayout.setViewPager(binding.viewPager)
        if (childIndex in fragments.indices) {
            binding.viewPager.currentItem = childIndex
        }
    }
}
