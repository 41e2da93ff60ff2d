/*
 * Links tab selection and list scrolling in both directions over one sectioned RecyclerView.
 * attach rebuilds the tabs, then registers a tab listener that scrolls the list and a scroll
 * listener that selects tabs. The scrollingFromTab flag stops a tab that scrolling selected from
 * scrolling the list back. Both directions map adapter positions to sections through sectionOf.
 */
package com.bralatec.module_study.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.bralatec.module_study.activity.qa.data.RecommendedQuestionOrHeaderItem

/**
 * Keeps a [TabLayout] in step with a sectioned list: one tab per section; selecting a tab scrolls
 * the list to the section's first item, and scrolling the list selects the tab of the first
 * visible item. The section of an adapter position comes from [sectionOfPosition]; without it,
 * [RecommendedQuestionOrHeaderItem.dataSectionIndex] of a BaseQuickAdapter's item is used.
 *
 * [scrollOffset] - distance kept above the section's first item after a tab scroll.
 */
class TabLayoutMediator2(
    private val tabLayout: TabLayout,
    private val recyclerView: RecyclerView,
    private val tabCount: Int,
    private val sectionOfPosition: ((Int) -> Int)?,
    private val scrollOffset: Int,
    private val smoothScroll: Boolean,
    private val configure: (TabLayout.Tab, Int) -> Unit
) {

    /**
     * True only while the scroll listener selects a tab, so onTabSelected can tell that the change
     * did not come from a tap.
     */
    private var scrollingFromTab = false

    fun attach() {
        tabLayout.removeAllTabs()
        for (i in 0 until tabCount) {
            val tab = tabLayout.newTab()
            configure(tab, i)
            // Tabs are added unselected and the first is selected before any listener is
            // registered, so the initial selection does not scroll the list.
            tabLayout.addTab(tab, false)
        }
        if (tabCount > 0) {
            tabLayout.getTabAt(0)?.select()
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (!scrollingFromTab) {
                    scrollToSection(tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            // Tapping the tab that is already selected still scrolls, which takes the list back to
            // the start of that section.
            override fun onTabReselected(tab: TabLayout.Tab) {
                scrollToSection(tab.position)
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val first = layoutManager.findFirstVisibleItemPosition()
                if (first == RecyclerView.NO_POSITION) {
                    return
                }
                val section = sectionOf(first)
                // Unmapped items give -1 and fail the range check, so the current tab stays as it
                // is.
                if (section in 0 until tabLayout.tabCount && section != tabLayout.selectedTabPosition) {
                    scrollingFromTab = true
                    tabLayout.getTabAt(section)?.select()
                    scrollingFromTab = false
                }
            }
        })
    }

    private fun scrollToSection(section: Int) {
        val count = recyclerView.adapter?.itemCount ?: return
        // A linear scan finds the first item of the section; if no item has it, nothing scrolls.
        for (i in 0 until count) {
            if (sectionOf(i) == section) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                // scrollOffset applies only on the non-smooth path; a layout manager that is not a
                // LinearLayoutManager falls back to smooth scrolling.
                if (smoothScroll || layoutManager == null) {
                    recyclerView.smoothScrollToPosition(i)
                } else {
                    layoutManager.scrollToPositionWithOffset(i, scrollOffset)
                }
                return
            }
        }
    }

    private fun sectionOf(adapterPosition: Int): Int {
        // A supplied mapping takes precedence over the adapter lookup.
        sectionOfPosition?.let { return it(adapterPosition) }
        val adapter = recyclerView.adapter as? BaseQuickAdapter<*, *> ?: return -1
        // Adapter positions count header views. With one header, adapter position 0 gives data
        // position -1 and so section -1, while position 5 reads data[4].
        val dataPosition = adapterPosition - adapter.headerLayoutCount
        if (dataPosition < 0 || dataPosition >= adapter.data.size) {
            return -1
        }
        return (adapter.data[dataPosition] as? RecommendedQuestionOrHeaderItem)?.dataSectionIndex ?: -1
    }
}
