/*
 * Holds a nullable free course list, the visible tab index and two mutable play-state fields that
 * start at 0 and false.
 */
package com.bralatec.lib_base.bean.study

class PlayableFreeCourses(var courseList: List<FreeCourseWrapperEntity>?, var visibleCourseTabIndex : Int) {
    var pickUpCourseStatus: Int = 0

    var initiativePaused: Boolean = false
}
