/*
 * Declares what a host of FreeCourseChildFragment instances offers: children register or
 * unregister themselves, ask for refreshes of all courses, statistics or one course's status, and
 * read statistics and an update time.
 */
package com.bralatec.module_study.activity.course

import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.bean.study.FreeCourseStaticsEntity

interface CommonFreeCourseContainer {
    /**
     * Passing unregister = true removes the child instead of adding it; callers that omit it
     * register.
     */
    fun registerChild(f: FreeCourseChildFragment, unregister: Boolean = false)
    /**
     * Each request takes a from argument, so a host can tell which caller asked and, for example,
     * skip notifying that caller back.
     */
    fun requestUpdateAllFreeCourses(from:Any?)
    fun requestUpdateFreeCourseStatics(data: FreeCourseStaticsEntity, from:Any?)
    fun requestUpdateFreeCourseStatus(courseId:String, returnCourse:FreeCourseEntity, from:Any?)
    fun getFreeCourseStatics(): FreeCourseStaticsEntity?
    fun getAllFreeCoursesUpdatedAt(): Long
}
