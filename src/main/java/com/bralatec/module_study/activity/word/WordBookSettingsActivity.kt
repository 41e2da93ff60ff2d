/*
 * Shows one tab and one page of word books per category for the video whose id arrives in the
 * intent. initView reads that id, shows the loading state and asks the view model for the
 * categories, while initViewObservable listens for the success and failure results. Success builds
 * the pager adapter and the tab titles from the returned list, then shows the empty or the content
 * state. Failure shows an error page whose retry repeats the same request.
 */
package com.bralatec.module_study.activity.word

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.MyFragmentStateAdapter
import androidx.viewpager2.widget.MyTabLayoutMediator

import com.blankj.utilcode.util.BarUtils
import com.bralatec.lib_base.bean.study.WordsBooksCategoryEntity
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivitySelectBooksBinding
import com.bralatec.module_study.fragment.SelectBooksFragment
import com.bralatec.module_study.vm.SelectBooksViewModel

/**
 * 选择视频重点单词所用的词书. Route /study/select_books, extra "arg_id" (the video, passed to every
 * page as its subject). One page of books per category.
 */
class WordBookSettingsActivity : BaseStateActivity<StudyActivitySelectBooksBinding, SelectBooksViewModel>() {

    /**
     * Stays empty when the intent carries no id, and every page then gets an empty subject.
     */
    private var mSubjectId: String = ""

    override fun layoutId(): Int = R.layout.study_activity_select_books

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)
        mSubjectId = intent.getStringExtra("arg_id") ?: ""

        binding.widgetTopBar.centerTitleView.text = "选择词书"
        binding.widgetTopBar.setOnBackClickListener { finish() }

        // The loading state is replaced only by initCategory or by the error page.
        showPageLoading(null)
        viewModel.getWordsBooksCategory()
    }

    override fun initViewObservable() {
        viewModel.getGetCategorySuccess().observe(this) { list ->
            initCategory(list)
        }
        viewModel.getGetCategoryFail().observe(this) {
            showPageError(null) {
                viewModel.getWordsBooksCategory()
            }
        }
    }

    private fun initCategory(list: List<WordsBooksCategoryEntity>) {
        // Each success replaces the whole adapter, so a retry after an error rebuilds every page.
        binding.viewPager.adapter = MyFragmentAdapter(this, list, mSubjectId)
        MyTabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab?.text = list[position].name
        }.attach()

        // The adapter and tabs are attached even for an empty list; only the page state differs.
        if (list.isEmpty()) {
            showPageEmpty(null)
        } else {
            showPageContent()
        }
    }

    class MyFragmentAdapter(
        activity: FragmentActivity,
        val list: List<WordsBooksCategoryEntity>,
        val subjectId: String,
    ) : MyFragmentStateAdapter(activity) {
        override fun getItemCount(): Int = list.size

        override fun createFragment(position: Int): Fragment {
            // A category whose id is null opens its page with an empty id.
            return SelectBooksFragment.newInstance(list[position].id ?: "", subjectId)
        }
    }
}
