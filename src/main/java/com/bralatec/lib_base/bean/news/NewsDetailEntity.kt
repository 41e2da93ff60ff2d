package com.bralatec.lib_base.bean.news

import com.bralatec.lib_base.bean.statistic.ArticleStatisticEntity

/**
 * 文章实体类
 */
class NewsDetailEntity(title: String?, cover: String?,
                       createdAt: Long, createdAtString: String?,
                       authorName: String?,
                       articleStatistic: ArticleStatisticEntity? = null,
                       var sections: ArrayList<NewsSectionEntity>? = null,
                       var copyright: String? = null): NewsEntryEntity(cover, title, authorName, createdAt,
    createdAtString = createdAtString, articleStatistic = articleStatistic, publishedAt = -1) {

    constructor() : this(null, null, -1, null, null, null, null)
    /**
     * Keeps only the title, cover and date text; createdAt becomes -1, and the author, statistic
     * and sections stay null.
     */
    constructor(title: String?, cover: String?, createdAtString: String?) :
            this(title, cover, -1, createdAtString, null, null, null)
}
