/*
 * Holds shared state for a floating course view: source page and id, current course, ad container
 * and playing period. Subclasses answer the page and course orientation checks.
 */
package com.bralatec.module_study.helper

import com.bralatec.lib_base.bean.study.CourseAdContainerEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity

abstract class BaseFloatingCourseData {
    var sourcePage: Int = 0
    var sourceId: String? = null
    var currentCourse: CourseEntity? = null
    var courseAd: CourseAdContainerEntity? = null
    var currentPlayingItem: CoursePeriodEntity? = null

    //当前页面是否为竖屏
    abstract fun isPortraitPage(): Boolean

    //当前课程是否为竖屏
    abstract fun isPortraitInCourse(): Boolean
}
