/*
 * Callbacks a free-course child screen receives when one course's status, the statistics or the
 * whole course list change.
 */
package com.bralatec.module_study.activity.course

import com.bralatec.lib_base.bean.study.FreeCourseEntity

interface FreeCourseChildFragment {

    fun onFreeCourseStatusUpdated(courseId: String, returnCourse: FreeCourseEntity, from: Any?)

    fun onFreeCourseStaticsLoadOrUpdated(from: Any?)

    fun onAllFreeCoursesUpdated(from: Any?)
}
