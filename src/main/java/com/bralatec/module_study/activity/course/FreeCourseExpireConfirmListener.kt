/*
 * Dialog listener whose confirm asks the given list fragment to order the item's course, which
 * must be non-null; cancel does nothing.
 */
package com.bralatec.module_study.activity.course

import com.bralatec.lib_common.dialog.ConfirmDialog

class FreeCourseExpireConfirmListener(private val fragment: PureAutoPlayCourseListFragmentV2, private val item: CourseItem): ConfirmDialog.OnYesOrNoClickListener {
    override fun confirm() {
         fragment.createCourseOrder(item.courseEntity!!.id)
    }

    override fun cancel() {

    }
}
