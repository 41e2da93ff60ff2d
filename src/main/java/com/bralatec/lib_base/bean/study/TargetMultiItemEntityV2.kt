/*
 * One row of a multi-type list (stage header, course or empty row) carrying its stage, stage index
 * and expanded flag.
 */
package com.bralatec.lib_base.bean.study

import com.chad.library.adapter.base.entity.MultiItemEntity

class TargetMultiItemEntityV2(override val itemType: Int,
                              //所属周期index
                              var stageIndex: Int = -1,
                              //所属周期
                              var stage: StudyPlanStageEntity? = null,
                              //为Null表示没有课程
                              var course: CourseEntity? = null,
                              //是否展开
                              var isExpanded: Boolean = false) : MultiItemEntity {
    companion object {
        const val TYPE_TARGET_HEADER = 1
        const val TYPE_TARGET_COURSE = 2
        const val TYPE_TARGET_EMPTY = 3
    }

    /**
     * Only header rows count: true once any course of the stage is unbought, false for other types
     * or a null stage or course list.
     */
    fun hasUnBuyCourse() : Boolean {
        if (itemType == TYPE_TARGET_HEADER) {
            stage?.courses?.forEach {
                if (!it.isBought) {
                    return true
                }
            }
        }
        return false
    }
}
