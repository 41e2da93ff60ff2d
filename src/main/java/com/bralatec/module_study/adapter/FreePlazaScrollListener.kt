/*
 * Matches the category tabs to a paged course list in which each page shows two courses from a
 * flat list. When scrolling settles, the first course on the snapped page gives a category id. The
 * tab with that id is selected while a tag flag mutes the tab listener. Any snap offset left over
 * is then scrolled out, but only where the list can still move.
 */
package com.bralatec.module_study.adapter

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.bean.study.FreeCourseWrapperEntity
import com.bralatec.lib_base.bean.study.PlayableFreeCourses
import com.bralatec.module_study.R

class FreePlazaScrollListener constructor(
    private val rvCourses: RecyclerView,
    private val allCourses: MutableList<FreeCourseEntity>,
    private val freeCourseListCategoryList: MutableList<FreeCourseWrapperEntity>,
    private val tabLayout: TabLayout,
    private val freeCourseWrapper: PlayableFreeCourses) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (!recyclerView.isAttachedToWindow) {
            return
        }

        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager ?: return
            val snapHelper = recyclerView.getTag(R.id.tag_home_snaphelper) as? PagerSnapHelper ?: return
            val snapView = snapHelper.findSnapView(layoutManager) ?: return
            val position = layoutManager.getPosition(snapView)
            val adapter = rvCourses.adapter as HomeFreeCourseAdapter
            if (position in 0 until adapter.itemCount) {
                // Each page holds two courses, so page 3 starts at allCourses[6].
                val firstCourseShownInPerPage = allCourses[position * 2]
                val catId = firstCourseShownInPerPage.relatedCategoryId
                val existingIndex = tabLayout.selectedTabPosition
                // The selected tab index is used directly as an index into the category list, so
                // tabs and categories must share the same order.
                val catIdInTab = freeCourseListCategoryList[existingIndex].studyTargetLabelId
                if (catIdInTab != catId) {
                    // This yields -1 when no category has the id, and the range check below then
                    // rejects it.
                    var indexToSelect =
                        freeCourseListCategoryList.indexOfFirst { it.studyTargetLabelId == catId  }
                    if (indexToSelect in 0 until tabLayout.tabCount) {
                        // A true tag makes FreePlazaTabSelectedListener return early, so this
                        // selection made in code does not scroll the list back.
                        tabLayout.tag = true
                        tabLayout.selectTab(tabLayout.getTabAt(indexToSelect))
                        tabLayout.tag = indexToSelect
                        freeCourseWrapper.visibleCourseTabIndex = indexToSelect
                        // Clearing the tag ends the suppression and also drops the index just
                        // stored on the tag.
                        tabLayout.tag = null
                    }
                }
            }

            val snapDistance = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView)
            if (snapDistance != null && (snapDistance[0] != 0 || snapDistance[1] != 0)) {
                // This is true only for a horizontal offset that the list can still scroll toward.
                // For example, an offset of +40 checks canScrollHorizontally(1).
                val canScrollHorizontally =
                if (snapDistance[0] != 0) {
                    if (snapDistance[0] > 0) {
                        rvCourses.canScrollHorizontally(1)
                    } else {
                        rvCourses.canScrollHorizontally(-1)
                    }
                } else false

                // Vertical movement is checked only when no horizontal scroll is possible.
                val canScrollVertically =
                    if (!canScrollHorizontally && snapDistance[1] != 0) {
                        if (snapDistance[1] > 0) {
                            rvCourses.canScrollVertically(1)
                        } else {
                            rvCourses.canScrollVertically(-1)
                        }
                    } else false

                // At the ends of the list the snap offset is left as it is instead of being
                // scrolled.
                if (canScrollHorizontally || canScrollVertically) {
                    rvCourses.smoothScrollBy(snapDistance[0], snapDistance[1])
                }
            }
        }
    }
}
