/*
 * Holds a course list together with a total count.
 */
package com.bralatec.lib_base.bean.study

data class CourseListEntity(var list: List<CourseEntity>?, var totalCount: Int)
