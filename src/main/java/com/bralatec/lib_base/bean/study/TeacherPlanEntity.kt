/*
 * Teacher-facing plan data: stages with courses, image, summary and title texts, and the study
 * target with its label id and name.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.base.BaseEntity

data class TeacherPlanEntity(
        var courseStudyPlanStages: List<TeacherStageEntity>?,
        var image: String?,
        var languageLabelName: String?,
        var studyTarget: StudyTargetEntity?,
        var studyTargetLabelId: String?,
        var studyTargetName: String?,
        var summary: String?,
        var imageTitle: String?,
        ): BaseEntity()
