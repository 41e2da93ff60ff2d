/*
 * Keeps the tab strip in step with a paged course list. When scrolling settles, the page the
 * PagerSnapHelper snaps to becomes the selected tab, the tab layout's tag and the shared visible
 * index. Any leftover offset is then scrolled out. The snap helper must be stored on the list
 * under R.id.tag_home_snaphelper, or nothing happens.
 */
package com.bralatec.module_study.adapter

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.bean.study.PlayableFreeCourses
import com.bralatec.module_study.R

class FreePlazaRvPlayerScrollListener constructor(
    private val tabLayout: TabLayout,
    private val freeCourseWrapper: PlayableFreeCourses,
    private val rvCourses: RecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // State changes that arrive after the list has left the window are ignored.
        if (!recyclerView.isAttachedToWindow) {
            return
        }

        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager ?: return
            val snapHelper = recyclerView.getTag(R.id.tag_home_snaphelper) as? PagerSnapHelper ?: return
            val snapView = snapHelper.findSnapView(layoutManager) ?: return
            val position = layoutManager.getPosition(snapView)

            // Only pages that have a matching tab update state. For example, page 3 with 3 tabs is
            // skipped.
            if (position in 0 until tabLayout.tabCount) {
                if(tabLayout.selectedTabPosition != position) {
                    tabLayout.selectTab(tabLayout.getTabAt(position))
                }
                tabLayout.tag = position
                freeCourseWrapper.visibleCourseTabIndex = position
            }

            val snapDistance = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView)
            // A non-zero distance means the page is not yet aligned, so the list moves the
            // remaining pixels.
            if (snapDistance != null && (snapDistance[0] != 0 || snapDistance[1] != 0)) {
                rvCourses.smoothScrollBy(snapDistance[0], snapDistance[1])
            }
        }
    }
}
