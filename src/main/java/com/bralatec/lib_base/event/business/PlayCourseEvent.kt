/*
 * Holds a course period to play, its optional previous and next periods, and an origin code. The
 * default origin is 0, and the two constants mark the floating and free-course origins.
 */
package com.bralatec.lib_base.event.business

import com.bralatec.lib_base.bean.study.CoursePeriodEntity

class PlayCourseEvent(
    val curPeriod: CoursePeriodEntity,
    val prev: CoursePeriodEntity?,
    val next: CoursePeriodEntity?,
    val from: Int
) {
    /**
     * Defaults the origin to 0, which matches neither constant, so both isFrom checks return
     * false.
     */
    constructor(
        curPeriod: CoursePeriodEntity,
        prev: CoursePeriodEntity?,
        next: CoursePeriodEntity?
    ) : this(curPeriod, prev, next, 0)

    fun isFromFloatCache(): Boolean {
        return from == EVENT_FROM_FLOATING
    }

    fun isFromFreeCourseCache(): Boolean {
        return from == EVENT_FROM_FREE_COURSES
    }

    companion object {
        const val EVENT_FROM_FLOATING = 1
        const val EVENT_FROM_FREE_COURSES = 2
    }

    fun isContentEquals(other: Any?): Boolean {
        return isContentEquals(other, true)
    }

    /**
     * With all set to false, only curPeriod is compared, so the same period with a different next
     * still counts as equal. The from field is never compared.
     */
    fun isContentEquals(other: Any?, all: Boolean): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlayCourseEvent

        if (curPeriod != other.curPeriod) return false
        if (all && prev != other.prev) return false
        if (all && next != other.next) return false

        return true
    }
}
