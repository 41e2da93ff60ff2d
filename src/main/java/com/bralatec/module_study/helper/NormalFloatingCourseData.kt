/*
 * Floating course data for landscape pages: it holds the chapter list and the next and previous
 * items, and returns false for both portrait checks.
 */
package com.bralatec.module_study.helper

import com.bralatec.lib_base.bean.study.CoursePeriodEntity

class NormalFloatingCourseData : BaseFloatingCourseData() {

    var chapters: List<CoursePeriodEntity>? = null

    var nextPlayingItem: CoursePeriodEntity? = null

    var prevPlayingItem: CoursePeriodEntity? = null

    override fun isPortraitPage(): Boolean {
        return false
    }

    override fun isPortraitInCourse(): Boolean {
        return false
    }
}
