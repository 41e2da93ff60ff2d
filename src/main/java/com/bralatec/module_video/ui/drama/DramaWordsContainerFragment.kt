/*
 * Hosts three tabbed pages, DramaKeyWordsFragment, DramaPhraseFragment and DramaFavLinesFragment,
 * in a ViewPager that opens on the index passed to newInstance, with a keyword action view
 * alongside them. That action view is driven by a KeywordViewsHelper built in initView. Tapping
 * the keyword layout asks the helper to expand, and the first onResume collapses it once. The
 * helper's word-books action opens the book-selection route for the episode the DramaContainer
 * host is playing.
 */
package com.bralatec.module_video.ui.drama

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VideoFragmentDramaWordsContainerBinding
import com.bralatec.module_video.ui.helper.KeywordView
import com.bralatec.module_video.ui.helper.KeywordViewsHelper
import com.bralatec.module_video.vm.DramaDetailViewModel

class DramaWordsContainerFragment : BaseFragment<VideoFragmentDramaWordsContainerBinding, DramaDetailViewModel>() {
    private val mTabTitles = arrayListOf("重点单词", "重点短语", "收藏台词")

    companion object {
        // The index is stored under the same argument key that initView reads, and 0 is used when
        // the arguments lack it.
        fun newInstance(initialChildIndex : Int): DramaWordsContainerFragment {
            val args = Bundle()
            val fragment = DramaWordsContainerFragment()
            args.putInt("_sub_child_index_", initialChildIndex)
            fragment.arguments = args
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.video_fragment_drama_words_container
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.viewPager.adapter = MyViewPagerAdapter(childFragmentManager)
        // With three pages, a limit of 2 keeps every page created whichever one is shown, so
        // switching tabs does not rebuild them; the adapter's behavior still resumes only the
        // visible page.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabTitle.setViewPager(binding.viewPager)
        binding.viewPager.currentItem = arguments?.getInt("_sub_child_index_", 0) ?: 0
        binding.viewPager.setDisallowInterceptTouchEventForVertical(true)
        binding.layoutKeyWords.setOnClickListener {
            tryExpandKeywordView()
        }
        configureActionViewInitialStatus(true)
    }

    override fun onResume() {
        super.onResume()
        // This runs once per fragment instance; later resumes leave the action view as the user
        // set it.
        if (!mAutoCollapsed){
            mAutoCollapsed = true
            collapseKeywordActionView()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class MyViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getPageTitle(position: Int): CharSequence? {
            return mTabTitles[position]
        }

        /**
         * Each call builds a new fragment. getCount fixes the range to 0..2, so the throwing
         * branch is reached only for an index outside it.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> DramaKeyWordsFragment()
                1 -> DramaPhraseFragment()
                2 -> DramaFavLinesFragment()
                else -> throw RuntimeException("Error")
            }
        }

        override fun getCount(): Int {
            return 3
        }
    }

    private var mKeywordViewsHelper: KeywordViewsHelper? = null

    private fun configureActionViewInitialStatus(initial: Boolean = false) {
        // Each call builds a fresh helper around the four keyword views and replaces the stored
        // one; the helper's word-books callback is routed to navigateWordBooksScreen.
        val keywordView = KeywordView(
            binding.layoutKeyWords,
            binding.tvKeyWords,
            binding.ivKeyWords,
            binding.spaceKeyWords
        )
        val keywordViewsHelper: KeywordViewsHelper = object : KeywordViewsHelper() {
            override fun onNavigateWordBooksScreenClick() {
                navigateWordBooksScreen()
            }
        }
        mKeywordViewsHelper = keywordViewsHelper
        keywordViewsHelper.setup(
            keywordView
        )
        keywordViewsHelper.configureActionViewInitialStatus(initial)
    }

    /**
     * These delegates do nothing until initView has created the helper.
     */
    private fun tryExpandKeywordView() {
        mKeywordViewsHelper?.tryExpandKeywordView()
    }

    private fun expandKeywordActionView() {
        mKeywordViewsHelper?.expandKeywordActionView()
    }

    private fun collapseKeywordActionView() {
        mKeywordViewsHelper?.collapseKeywordActionView(true)
    }

    // 首次 onResume 时自动收起一次
    private var mAutoCollapsed : Boolean = false

    private fun navigateWordBooksScreen() {
        // No navigation happens when the host is not a DramaContainer or nothing is playing.
        var serialsId : String? = null
        if (activity is DramaContainer) {
            val item = (activity as DramaContainer).getCurrentPlayingSerialsItem()
            serialsId = item?.id
        }
        if (serialsId == null) {
            return
        }
        val bundle = Bundle()
        bundle.putString("arg_id", serialsId) // 'id' should be serials id.
        RouteCenter.navigate("/study/select_books", bundle)
    }
}
