/*
 * One subtitle line: text variants, timing values, share count and creation time.
 */
package com.bralatec.lib_base.data.pojo

data class SubtitleLine(
    val createTime: String,
    val id: String,
    val line: String,
    val lineCn: String,
    val lineEn: String,
    val shareCount: Int,
    val showMillisecond: Int,
    val time: Int
)
