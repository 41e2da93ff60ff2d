/*
 * Turns a tab choice into list movement. It records the tab index on the tag and the shared
 * wrapper, and scrolls the paged list there if another page is snapped. It then tells the teacher
 * adapter's callback whether the display changed. Selections made while the tag is true are
 * ignored.
 */
package com.bralatec.module_study.adapter

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.bean.study.PlayableFreeCourses
import com.bralatec.module_study.R

class FreePlazaTabSelectedListener constructor(
    private val tabLayout: TabLayout,
    private val rvCourses: RecyclerView,
    private val freeCourseWrapper: PlayableFreeCourses,
    private val famousTeacherAdapter: FamousTeacherAdapter) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
        onTabSelected(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A true tag marks a selection made by FreePlazaScrollListener, which has already
        // positioned the list.
        if(tabLayout.tag == true) {
            return
        }

        if (tab != null) {
            val layoutManager = rvCourses.layoutManager ?: return
            val snapHelper = rvCourses.getTag(R.id.tag_home_snaphelper) as? PagerSnapHelper ?: return
            val snapView = snapHelper.findSnapView(layoutManager) ?: return

            val position = layoutManager.getPosition(snapView)
            //到选择的内容
            tabLayout.tag = tab.position
            freeCourseWrapper.visibleCourseTabIndex = tab.position
            // If the snapped page already equals the tab, no scroll occurs and false is reported.
            if (position != tab.position) {
                rvCourses.smoothScrollToPosition(tab.position)
                famousTeacherAdapter.freeCourseCallback?.onFreeCourseDisplayChanged(freeCourseWrapper, true)
            } else {
                famousTeacherAdapter.freeCourseCallback?.onFreeCourseDisplayChanged(freeCourseWrapper, false)
            }
        }
    }
}
