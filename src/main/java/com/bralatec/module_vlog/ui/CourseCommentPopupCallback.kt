/*
 * Course version of the vlog comment callback: it adds the change to the course's comment count
 * when the course has a statistic object, logs the new total, posts a statistic event built from
 * the course as a CourseEntity, then refreshes the row at the given position.
 */
package com.bralatec.module_vlog.ui

import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.SimpleAdvertiseCourseEntity
import com.bralatec.lib_base.event.business.CommonStatisticEvent
import com.bralatec.lib_base.logger.LogUtils

internal class CourseCommentPopupCallback(
    private val course: SimpleAdvertiseCourseEntity,
    private val fragment: VlogPlayerFragmentV1,
    private val position: Int
) : (Int) -> Unit {

    override fun invoke(count: Int) {
        if (course.courseStatistic != null) {
            course.courseStatistic.commentCount = course.courseStatistic!!.commentCount + count
            LogUtils.e(VlogPlayerFragmentV1.TAG, "评论数量：" + course.courseStatistic.commentCount)
        }
        // The event and the row refresh still run when the statistic object is null; only the
        // count update is skipped.
        CommonStatisticEvent(VlogPlayerFragmentV1::class.java)
            .copyEntityToEvent(course as CourseEntity, 259)
            .postEvent()
        fragment.adapter.notifyItemChanged(position, 0)
    }
}
