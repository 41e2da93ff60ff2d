/*
 * Holds a nullable, mutable list of courses in a data class.
 */
package com.bralatec.lib_base.bean.study

data class InvitationCodeCourseEntity(
    var courses: ArrayList<CourseEntity>?
)
