/*
 * Hosts three tabbed pages in a ViewPager (FilmKeyWordsFragment, FilmPhraseFragment and
 * FilmFavLinesFragment), plus a collapsible keywords action view driven by a KeywordViewsHelper.
 * initView builds the pager and creates the helper in the expanded state. The first onResume
 * collapses it once. Tapping the keywords layout asks the helper to expand again. The helper's
 * word-books callback opens book selection for the item the FilmContainer host is playing.
 */
package com.bralatec.module_video.ui.film

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.module_video.R
import com.bralatec.module_video.data.FilmContainer
import com.bralatec.module_video.databinding.VideoFragmentFilmWordsContainerBinding
import com.bralatec.module_video.ui.helper.KeywordView
import com.bralatec.module_video.ui.helper.KeywordViewsHelper

class FilmWordsContainerFragment : BaseFragment<VideoFragmentFilmWordsContainerBinding, BaseViewModel>() {

    /**
     * The order must match getItem: each index from 0 to 2 gives both the tab title and the page.
     */
    private val mTabTitles = arrayListOf("重点单词", "重点短语", "收藏台词")
    /**
     * Once set to true it stays true, so the automatic collapse happens only on the first resume
     * of this instance.
     */
    private var mAutoCollapsed = false

    private var mKeywordViewsHelper: KeywordViewsHelper? = null

    override fun layoutId(): Int {

        return R.layout.video_fragment_film_words_container;
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
     * The other pages are held at started.
     */
    inner class MyViewPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getPageTitle(position: Int): CharSequence? {
            return mTabTitles[position]
        }
        /**
         * The FragmentManager calls this only when it has no page for the index. getCount keeps i
         * between 0 and 2, so the pager never reaches the throw branch.
         */
        override fun getItem(i: Int): Fragment {

            return when (i) {
                0 -> {
                    FilmKeyWordsFragment()
                }
                1 -> {
                    FilmPhraseFragment()
                }
                2 -> {
                    FilmFavLinesFragment()
                }
                else -> {
                    throw RuntimeException("Error")
                }
            }
        }
        override fun getCount() = 3
    }

    companion object {
        /**
         * The arguments bundle is set but left empty.
         */
        fun newInstance(): FilmWordsContainerFragment {
            val args = Bundle()
            val fragment = FilmWordsContainerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.viewPager.adapter = MyViewPagerAdapter(childFragmentManager)

        // With three pages, a limit of 2 keeps every page alive from any position. For example, on
        // page 0 both page 1 and page 2 stay created.
        binding.viewPager.offscreenPageLimit = 2
        // The tab labels come from getPageTitle.
        binding.tabTitle.setViewPager(binding.viewPager)

        binding.layoutKeyWords.setOnClickListener {
            tryExpandKeywordView()
        }

        // Starts the helper expanded, and the first onResume then collapses it.
        configureActionViewInitialStatus(true)
    }

    override fun onResume() {
        super.onResume()

      // The guard means later resumes, such as returning from another screen, leave the expand
      // state as the user set it.
      if (!mAutoCollapsed) {
          mAutoCollapsed = true

          collapseKeywordActionView()
      }
    }

    private fun collapseKeywordActionView() {
        // Does nothing until initView has created the helper.
        mKeywordViewsHelper?.collapseKeywordActionView(true)
    }

    /**
     * Replaces any earlier helper. The anonymous subclass sends the word-books click to
     * navigateWordBooksScreen, and setup binds the layout, text, icon and space views before the
     * initial status is applied.
     */
    private fun configureActionViewInitialStatus(expand: Boolean = false) {

        mKeywordViewsHelper = object : KeywordViewsHelper() {
            override fun onNavigateWordBooksScreenClick() {
                navigateWordBooksScreen()
            }
        }.apply {
            setup(
                KeywordView(
                    binding.layoutKeyWords,
                    binding.tvKeyWords,
                    binding.ivKeyWords,
                    binding.spaceKeyWords
                )
            )

            configureActionViewInitialStatus(expand)
        }
    }

    private fun tryExpandKeywordView() {
        mKeywordViewsHelper?.tryExpandKeywordView()
    }

    /**
     * Reads the current item from the host each time. No navigation happens if the host is not a
     * FilmContainer or no item is playing.
     */
    private fun navigateWordBooksScreen() {

        val id = (activity as? FilmContainer)?.getCurrentPlayingSerialsItem()?.id()

        id?.let {
            RouteCenter.navigate("/study/select_books", Bundle().apply {
                putString("arg_id", id)
            })
        }
    }
}
