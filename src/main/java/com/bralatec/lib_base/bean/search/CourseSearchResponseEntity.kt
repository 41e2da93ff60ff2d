/*
 * Holds a course search result, and the courses list may be null.
 */
package com.bralatec.lib_base.bean.search

import com.bralatec.lib_base.bean.study.CourseEntity

data class CourseSearchResponseEntity(
    var courses: List<CourseEntity>?
)
