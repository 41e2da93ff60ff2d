/*
 * Named stage of a teacher plan; courses may be null.
 */
package com.bralatec.lib_base.bean.study

data class TeacherStageEntity(
        var name: String?,
        var courses : List<CourseEntity>?,
        )
