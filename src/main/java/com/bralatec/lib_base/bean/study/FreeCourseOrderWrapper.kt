/*
 * Adds a mutable expireAt, default -1, to the default course provider wrapper.
 */
package com.bralatec.lib_base.bean.study

open class FreeCourseOrderWrapper : DefaultCourseProviderEntity,
    CourseProviderInterface<CourseEntity> {

    var expireAt: Long = -1

    constructor() : super()

    constructor(course: CourseEntity) : super(course)
}
