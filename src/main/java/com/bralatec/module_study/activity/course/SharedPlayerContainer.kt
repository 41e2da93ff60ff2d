/*
 * Declares what a host offers to views that share one list player: free courses, the shared
 * ListPlayerHelper, period caching, optional initial checked positions as a string pair, detail
 * navigation and a laid-out flag.
 */
package com.bralatec.module_study.activity.course

import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.module_study.helper.ListPlayerHelper

interface SharedPlayerContainer {

    fun getAllFreeCourses(): List<FreeCourseEntity>?

    fun getSharedPlayerHelper(): ListPlayerHelper

    fun cacheItem(periodEntity: CoursePeriodEntity)

    fun getInitialCheckedPositions(): Tuple2<String, String>?

    fun navigateCourseDetail(course: FreeCourseEntity)

    fun navigateCourseDetail(course: String)

    /**
     * Reports whether markInitialPositionLaidOut has been called.
     */
    fun isInitialPositionLaidOut(): Boolean

    fun markInitialPositionLaidOut()
}
