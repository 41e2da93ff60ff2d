package com.bralatec.lib_base.store.search

/**
 * 热门搜索词
 */
data class SearchKeywordModel(
    //关键词
    val word: String,
    //用户
    val user: String,
    //搜索热词类型
    val type: String,
    //描述
    val description: String?,
    //时间
    val time: Long,
    //扩展字段
    var ext1: String?
)
