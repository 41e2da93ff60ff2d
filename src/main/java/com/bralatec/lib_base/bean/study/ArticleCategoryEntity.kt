/*
 * A named category holding a list of articles; both fields may be null.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.base.BaseEntity

data class ArticleCategoryEntity(
    val name: String?,
    val articles: List<ArticleEntity>?
) : BaseEntity()
