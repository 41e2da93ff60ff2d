/*
 * Marks a recommended-course entry in a working copy of the cart list as being in the cart, then
 * either removes it from the list or only refreshes its row. It finds the entry by equality and
 * sets the flag on both the entry and its nested course. On removal it hands the adapter a fresh
 * copy of the list before notifying the removal and the shifted range. helper.layout must be set
 * before run is called.
 */
package com.bralatec.module_study.data.helper

import com.bralatec.lib_common.widget.notifyItemChangedCompat
import com.bralatec.lib_common.widget.notifyItemRemovedCompat
import com.bralatec.module_study.data.CommonItems

internal class AddCartCourseRecommendedRunnable(
    private val totalItemsCopy: MutableList<Any>,
    private val removeRecommended: Boolean,
    private val adapter: CourseCartDataHelper.MultiTypeAdapterEx,
    private val helper: CourseCartDataHelper,
    private val recommendedCourse: CommonItems.StudyRecommendedCourseItem
) :
    Runnable {
    override fun run() {
        var recommendPosition = -1

        // The loop does not stop at the first match, so if equal entries appear more than once the
        // last index is used.
        totalItemsCopy.forEachIndexed { index, item ->
            if (item is CommonItems.StudyRecommendedCourseItem && item == recommendedCourse) {
                recommendPosition = index
            }
        }

        // -1 means no equal entry was found, in which case nothing is changed or notified.
        if (recommendPosition >= 0) {
            if (removeRecommended) {
                (totalItemsCopy[recommendPosition] as CommonItems.StudyRecommendedCourseItem).apply {
                    isInCart = true
                    courseItem?.isInCourseCart = true
                }

                totalItemsCopy.removeAt(recommendPosition)
                adapter.totalItems = totalItemsCopy.toMutableList()
                helper.layout!!.recyclerView?.notifyItemRemovedCompat(recommendPosition)
                // Rows after the removed one shift up: if the list had 11 entries and entry 3 is
                // removed, the size is 10, count is 7, and rows 3 to 9 are rebound.
                val count = totalItemsCopy.size - recommendPosition
                if (count > 0) {
                    adapter.notifyItemRangeChanged(recommendPosition, count)
                }
            } else {
                (totalItemsCopy[recommendPosition] as CommonItems.StudyRecommendedCourseItem).apply {
                    isInCart = true
                    courseItem?.isInCourseCart = true
                }

                helper.layout!!.recyclerView?.notifyItemChangedCompat(recommendPosition)
            }
        }
    }
}
