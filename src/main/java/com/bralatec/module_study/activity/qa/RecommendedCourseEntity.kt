/*
 * List item wrapping one recommended course, null until it is assigned.
 */
package com.bralatec.module_study.activity.qa

import com.bralatec.lib_base.bean.study.CourseEntity

class RecommendedCourseEntity : AdapterItem {

    var course: CourseEntity? = null
}
