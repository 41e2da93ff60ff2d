/*
 * Carries one video's detail: film and user references, labels, statistics, follow and like flags,
 * and counters, with counts and some flags defaulting to zero or false.
 */
package com.bralatec.lib_base.data.pojo

import com.bralatec.lib_base.bean.label.LabelEntity

data class VideoDetail(
    val fanCount: Int = 0,
    var filmId: String?,
    val filmName: String?,
    val follow: Boolean?,
    val followCount: Int = 0,
    val id: String?,
    val isFollow: Boolean = false,
    val labels: List<LabelEntity>?,
    val like: Boolean = false,
    val name: String?,
    val rongYunId: String?,
    val snippetStatistic: DramaSnippet?,
    val user: DramaUser?,
)
