/*
 * Wraps one optional course for the course provider interface; the empty constructor leaves it
 * null.
 */
package com.bralatec.lib_base.bean.study

open class DefaultCourseProviderEntity : CourseProviderInterface<CourseEntity> {

    var course: CourseEntity? = null

    constructor(course: CourseEntity) {
        this.course = course
    }

    constructor() {
    }

    override fun getCourseOrNull(): CourseEntity? = course

}
