package com.bralatec.module_study.helper.h5

/**
 * 网页加载错误：type 10 表示主页面加载失败（页面换成重试视图），其余为子资源或 HTTP 错误。
 */
class PageError(val type: Int, val code: Int = 0, val description: String? = null)
