/*
 * Holds per-snippet counters, each paired with a sys variant; like, play and share counters
 * default to 0, others stay nullable.
 */
package com.bralatec.lib_base.data.pojo

data class DramaSnippet(
    val browseCount: Int?,
    val commentCount: Int?,
    val id: String?,
    val likeCount: Int = 0,
    val playCount: Int = 0,
    val shareCount: Int = 0,
    val sysBrowseCount: Int?,
    val sysCommentCount: Int?,
    val sysLikeCount: Int = 0,
    val sysPlayCount: Int = 0,
    val sysShareCount: Int = 0,
    val updateTime: Long?,
    val version: Int?
)
