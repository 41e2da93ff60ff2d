/*
 * Holds a free course, the label shown for it and its playable period, all null by default.
 */
package com.bralatec.module_study.activity.course

import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.bean.study.FreeCourseEntity

class CourseItem {
    var courseEntity: FreeCourseEntity? = null

    /**
     * label need to show
     */
    var label: String? = null
    var playableItem: CoursePeriodEntity? = null

}
