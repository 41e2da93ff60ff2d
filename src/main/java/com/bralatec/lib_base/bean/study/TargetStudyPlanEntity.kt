/*
 * Study plan for a learning target, made of stages that each hold courses; its methods scan those
 * stages to tell whether the plan is usable, has courses or has any bought course, and to count
 * entries.
 */
package com.bralatec.lib_base.bean.study

import android.text.TextUtils

import com.bralatec.lib_base.bean.base.BaseEntity

data class TargetStudyPlanEntity(
        var name: String?,
        var summary: String? = null,
        var title: String? = null,
        var price: Float,
        var image: String? = null,
        var lock: Boolean = false,
        var studyProgress: Float,
        var priceDiscount: Float,
        var studyTargetLabelId: String?,
        var studyTargetName: String?,
        var packageIntro: String? = null,
        var courseStudyPlanStages: List<StudyPlanStageEntity>?,
) : BaseEntity() {

    /**
     * No-arg form zeroes the numbers and nulls the stages, so such a plan never passes isValid.
     */
    constructor() : this(null, null, null, 0f, null, false, 0f, 0f, null, null, null, null)

    /**
     * The lock flag alone gives the bought state.
     */
    fun isBought(): Boolean {
        return lock
    }

    fun isValid(): Boolean {
        return !TextUtils.isEmpty(id) && courseStudyPlanStages != null
    }

    /**
     * 是否有课程
     */
    fun hasCourses(): Boolean {
        courseStudyPlanStages?.forEach {
            if (it.hasCourses()) {
                return true
            }
        }
        return false
    }

    fun hasAnyBoughtCourse(): Boolean {
        courseStudyPlanStages?.forEach {
            it.courses?.forEach { cs ->
                if (cs.isBought) {
                    return true
                }
            }
        }
        return false
    }

    fun hasCourseStudyPlanStages(): Boolean {
        return !courseStudyPlanStages.isNullOrEmpty()
    }

    /**
     * Counts courses over all stages, adding one per stage when includeStage is set; stages with 3
     * and null courses give 3, or 5 with stages.
     */
    fun getAllCourseCount(includeStage: Boolean): Int {
        var count = 0
        courseStudyPlanStages?.forEach {
            if (includeStage) {
                count++
            }
            count += it.courses?.size ?: 0
        }
        return count
    }

    companion object {
        fun createEmptyTargetStudyPlan() = TargetStudyPlanEntity()
    }
}
