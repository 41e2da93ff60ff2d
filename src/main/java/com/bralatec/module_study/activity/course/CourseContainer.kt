/*
 * Exposes a host's initial course id, its initial from value, and the current course, which may be
 * null.
 */
package com.bralatec.module_study.activity.course

import com.bralatec.lib_base.bean.study.CourseEntity

interface CourseContainer {

    fun getInitialCourseId():String?
    fun getInitialCourseFrom():Int
    fun getCurrentCourse(): CourseEntity?
}
