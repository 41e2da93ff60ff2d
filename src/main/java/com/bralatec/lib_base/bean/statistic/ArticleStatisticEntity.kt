/*
 * Article like and view counters; totalViewCount adds sysViewCount to viewCount.
 */
package com.bralatec.lib_base.bean.statistic

class ArticleStatisticEntity(
    var likeCount: Int,
    var sysLikeCount: Int,
    val viewCount: Int,
    var sysViewCount: Int
) : BaseStatisticsEntity() {

    fun totalViewCount() = sysViewCount + viewCount
}
