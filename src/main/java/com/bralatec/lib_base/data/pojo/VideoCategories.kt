/*
 * Immutable record describing one video category, with equality and copying from data class.
 */
package com.bralatec.lib_base.data.pojo

data class VideoCategories(
    val createTime: Long,
    val enable: Boolean,
    val floor: Int,
    val id: String,
    val index: Int,
    val name: String,
    val nameEn: String,
    val subject: String
) {
}
