/*
 * Maps a JSON label group and its free courses onto renamed fields; the empty constructor sets all
 * three to null.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName

class FreeCourseContainerEntity(
    @SerializedName(value = "studyTargetLabelId")
    var firstLevelId: String?,
    @SerializedName(value = "studyTargetLabelName")
    var firstLevelName: String?,
    @SerializedName(value = "children")
    var courses: MutableList<FreeCoursesEntity>?
) {

    constructor() : this(null, null, null)
}
