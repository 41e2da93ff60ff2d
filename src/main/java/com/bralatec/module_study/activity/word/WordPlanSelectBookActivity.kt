/*
 * Shows word-book categories as tabs over a ViewPager2, with one WordPlanSelectBooksFragment per
 * category. initView reads the isFirst flag from the intent and asks the view model for
 * categories. initViewObservable sends a success into initCategory and a failure into an error
 * page whose retry repeats the same request. initCategory stores the list in mCategories before
 * attaching the tab mediator, because the mediator's tab callback builds each custom tab view by
 * indexing that field. The selected tab is shown by setting isSelected on that tab's tvTab text
 * view.
 */
package com.bralatec.module_study.activity.word

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.MyFragmentStateAdapter
import androidx.viewpager2.widget.MyTabLayoutMediator

import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.bean.study.WordsBooksCategoryEntity
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityWordPlanSelectBooksBinding
import com.bralatec.module_study.fragment.WordPlanSelectBooksFragment
import com.bralatec.module_study.vm.WordPlanSelectBooksViewModel

class WordPlanSelectBookActivity: BaseStateActivity<StudyActivityWordPlanSelectBooksBinding, WordPlanSelectBooksViewModel>() {

    /**
     * Assigned by initCategory and read by position in getCustomTabView; null until the first
     * successful load.
     */
    private var mCategories : List<WordsBooksCategoryEntity>? = null
    /**
     * Read once from the "arg_ext_bool" extra, false when absent, and passed unchanged to every
     * category page.
     */
    private var isFirst : Boolean = false

    override fun layoutId(): Int = R.layout.study_activity_word_plan_select_books

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window,false)
        isFirst = intent.getBooleanExtra("arg_ext_bool" ,false)
        getWordsBooksCategory()
    }

    private fun initCategory(list: List<WordsBooksCategoryEntity>) {
        mCategories = list
        binding.viewPager.adapter = MyFragmentAdapter(this, list, isFirst)
        // Each tab gets an inflated custom view. Position 0 is marked selected here because the
        // listener is only added after attach, so it does not see the first tab's initial
        // selection.
        MyTabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val customTabView = getCustomTabView(position)
            tab?.customView = customTabView
            if (position == 0) {
                updateViewToSelected(tab)
            }
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateViewToSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateViewToUnselect(tab)
            }

            // Reselecting sets the selected state again, so the tab stays highlighted.
            override fun onTabReselected(tab: TabLayout.Tab) {
                updateViewToSelected(tab)
            }

        })

        // An empty list still gets an adapter, with zero pages; only the page state switches to
        // the empty view.
        if (list.isEmpty()) {
            showPageEmpty(null)
        } else {
            showPageContent()
        }

    }

    override fun initViewObservable() {
        viewModel.getCategorySuccess.observe(this) { list ->
            initCategory(list)
        }
        viewModel.getCategoryFail.observe(this) {
            // The retry runs the same request, and a later success goes back through initCategory.
            showPageError(null) {
                getWordsBooksCategory()
            }
        }
    }

    private fun getWordsBooksCategory() {
        viewModel.getWordsBooksCategory()
    }

    private fun getCustomTabView(position : Int) : View {
        val view: View = layoutInflater.inflate(
            R.layout.study_select_books_custom_tab_item,
            binding.tabLayout as ViewGroup,
            false
        )
        val textView = view.findViewById<TextView>(R.id.tvTab)
        // Throws if mCategories is unset or the position is past the list. initCategory assigns
        // the field before attaching the mediator, and the adapter's item count equals the list
        // size.
        textView.text = mCategories!![position].name
        return view
    }

    /**
     * Only the tvTab text view changes; the null-safe calls skip a tab that has no custom view.
     */
    private fun updateViewToUnselect(tab: TabLayout.Tab?) {
        val customView: View? = tab?.customView
        val textView = customView?.findViewById<TextView>(R.id.tvTab)
        textView?.isSelected = false
    }

    private fun updateViewToSelected(tab: TabLayout.Tab?) {
        val customView: View? = tab?.customView
        val textView = customView?.findViewById<TextView>(R.id.tvTab)
        textView?.isSelected = true
    }

    /**
     * Builds one page per category from the category id and the shared isFirst flag; the page
     * count follows list.size.
     */
    class MyFragmentAdapter(
        activity: FragmentActivity,
        val list: List<WordsBooksCategoryEntity>,
        val isFirst: Boolean,
    ) :
        MyFragmentStateAdapter(activity) {
        override fun getItemCount(): Int = list.size

        override fun createFragment(position: Int): Fragment {
            val id = list[position].id
            return WordPlanSelectBooksFragment.newInstance(id, isFirst)
        }
    }

}
