/*
 * Article text and display fields, a non-null like flag and optional statistics; every string
 * field may be null.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.base.BaseEntity
import com.bralatec.lib_base.bean.statistic.ArticleStatisticEntity

data class ArticleEntity(
    val title: String?,
    val cover: String?,
    val author: String?,
    val content: String?,
    val url: String?,
    val like: Boolean,
    val articleStatistic: ArticleStatisticEntity?
) : BaseEntity()
