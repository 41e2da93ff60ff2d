package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName

/**
 * 课程列表实体数据类 （包含免费与非免费课程实体数据）
 *
 */

class FreeCoursesEntity(
    @SerializedName("studyTargetLabelId")
    var secondLevelId: String? = null,
    @SerializedName("studyTargetLabelName")
    var secondLevelName: String? = null,
    var courses: MutableList<FreeCourseEntity>? = null
)
