package com.bralatec.module_study.activity.qa.data

/**
 * 不要在这里添加任何方法， 不同模式的数据实现不同。
 */
interface RecommendedQuery {
}
