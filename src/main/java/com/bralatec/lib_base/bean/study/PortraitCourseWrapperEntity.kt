/*
 * Pairs a course with an optional period, which defaults to null.
 */
package com.bralatec.lib_base.bean.study

data class PortraitCourseWrapperEntity(val course: CourseEntity, val period: CoursePeriodEntity? = null)
