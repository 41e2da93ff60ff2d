/*
 * Adds a nullable, mutable index image and short name to CategoryCourseEntity.
 */
package com.bralatec.lib_base.bean.study

data class MajorCategoryCourseEntity(
    var indexImage: String?,
    var indexShortName: String?
) : CategoryCourseEntity()
