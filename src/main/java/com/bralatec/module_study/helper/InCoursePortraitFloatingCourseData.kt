/*
 * Floating-course snapshot for playback inside one course on a portrait page, carrying that
 * course's chapter list and the items before and after the playing one.
 */
package com.bralatec.module_study.helper

import com.bralatec.lib_base.bean.study.CoursePeriodEntity

class InCoursePortraitFloatingCourseData : BaseFloatingCourseData(){
    override fun isPortraitInCourse(): Boolean = true

    override fun isPortraitPage(): Boolean = true

    var chapters: List<CoursePeriodEntity>? = null

    var prevPlayingItem: CoursePeriodEntity? = null

    var nextPlayingItem: CoursePeriodEntity? = null

}
