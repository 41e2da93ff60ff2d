/*
 * Holds floating-player state for a portrait page that spans courses: the current course's
 * chapters, the loaded courses, the neighbouring items and the page positions, which start at -1.
 * It reports a portrait page but not portrait-in-course.
 */
package com.bralatec.module_study.helper

import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity

class CrossCoursePortraitFloatingCourseData: BaseFloatingCourseData() {

    var currentCourseChapters: List<CoursePeriodEntity>? = null
    var loadedCourses: List<CourseEntity>? = null

    var prevPlayingItem: CoursePeriodEntity? = null
    var nextPlayingItem: CoursePeriodEntity? = null

    var currentPagePosition = -1
    var loadedPage = -1

    override fun isPortraitInCourse(): Boolean {
        return false
    }

    override fun isPortraitPage(): Boolean {
        return true
    }

}
