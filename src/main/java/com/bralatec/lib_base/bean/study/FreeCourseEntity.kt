/*
 * Extends a course with free-access data: a status code, a duration, free chapters and categories.
 * Expiry comes from a cached absolute time when one was set, otherwise from the duration added to
 * the synced current time. isExpired(compareTime) combines the status flag with that time check.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.label.SimpleLabelEntity
import com.bralatec.lib_base.util.TimeSyncHelper

class FreeCourseEntity : CourseEntity() {

    companion object {
        const val FREE_COURSE_STATUS_EMPTY = 0
        const val FREE_COURSE_STATUS_TAKEN = 1
        const val FREE_COURSE_STATUS_EXPIRED = 2

        /**
         * Copies status onto old and pins old's expiry to newData.expireAt(), freezing a
         * duration-based value at call time.
         */
        fun updateFreeCourseStatus(old: FreeCourseEntity, newData: FreeCourseEntity) {
            old.apply {
                freeCourseStatus = newData.freeCourseStatus
                updateExpireAt(newData.expireAt())
                freeCourseStatus = newData.freeCourseStatus
            }
        }
    }

    @SerializedName(value = "freeDuration")
    var fixedDuration: Long = -1L

    //内部用
    private var expireAtInternal: Long = -1L

    @SerializedName(value = "freePeriods")
    var freeChapters: List<CoursePeriodEntity>? = null

    @SerializedName(value = "freeStatus")
    var freeCourseStatus: Int = FREE_COURSE_STATUS_EMPTY

    var relatedCategoryId: String? = null

    var firstCategory: SimpleLabelEntity? = null

    var secondCategory: SimpleLabelEntity? = null

    fun isExpired(): Boolean {
        return freeCourseStatus == FREE_COURSE_STATUS_EXPIRED
    }

    fun isExpired(compareTime: Long): Boolean {
        return isExpired() || (expireAt() > 0 && expireAt() <= compareTime)
    }

    /**
     * With no cached time and fixedDuration 60000, this returns synced now plus 60000, so it moves
     * on every call.
     */
    fun expireAt(): Long {
        if (expireAtInternal > 0) {
            return expireAtInternal
        }
        return fixedDuration + TimeSyncHelper.getAdjustCurrentTime()
    }

    fun updateExpireAt(expireAtInternal: Long) {
        this.expireAtInternal = expireAtInternal
    }

    /**
     * Leaves the cached time unchanged when the duration is zero or negative.
     */
    fun updateExpireAt() {
        val timeDuration = fixedDuration;

        if (timeDuration > 0) {
            this.expireAtInternal = timeDuration + TimeSyncHelper.getAdjustCurrentTime()
        }
    }

    val playableChapter: CoursePeriodEntity?
        get() {
            val chapters = freeChapters
            if (chapters != null) {
                return chapters.firstOrNull { it.video != null }
            }
            return null
        }
}
