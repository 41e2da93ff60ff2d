/*
 * Mutable holder for one free tuition course entity, which is null until set.
 */
package com.bralatec.module_study.data

import com.bralatec.lib_base.bean.study.FreeTuitionCourseEntity

class StudyingFreeTuitionCourse {
    var courseEntity: FreeTuitionCourseEntity? = null
}
