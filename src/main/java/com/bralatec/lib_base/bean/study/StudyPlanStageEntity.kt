/*
 * Stage of a study plan holding its courses, with isExpand kept for an open or collapsed state and
 * false by default.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.base.BaseEntity

data class StudyPlanStageEntity(
    var name: String?,
    var displayOrder: Int = -1,
    var lock: Boolean,
    var courses: ArrayList<CourseEntity>?,
    var isExpand: Boolean = false
) : BaseEntity() {

    var targetPlanId: String? = null
    var targetLabelId: String? = null

    fun hasCourses(): Boolean = !courses.isNullOrEmpty()

    /**
     * Returns lock unchanged, so a true lock means bought.
     */
    fun isBought(): Boolean = lock
}
