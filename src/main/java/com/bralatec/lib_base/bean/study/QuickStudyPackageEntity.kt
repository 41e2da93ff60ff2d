/*
 * Holds a course package: a nullable course list, image and intro, counts and price.
 */
package com.bralatec.lib_base.bean.study

data class QuickStudyPackageEntity(
    var categoryCourses: List<QuickStudyCourseEntity>?,
    var packageImage: String?,
    var packageIntro: String?,
    var courseCount: Int,
    var applyCount: Int,
    var price: Float
)
