/*
 * Search result list row where itemType selects the row layout and course stays null unless one is
 * passed.
 */
package com.bralatec.lib_base.bean.study

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 列表item
 */
data class CourseSearchResultMultiItemEntity(
        override val itemType: Int,
        var course: CourseEntity? = null) : MultiItemEntity {
    /**
     * Item types 1 to 4 are searched course, empty, recommend title and recommended course.
     */
    companion object {
        /**
         * 搜索的课程
         */
        const val TYPE_SEARCH_COURSE = 1

        /**
         * 空
         */
        const val TYPE_EMPTY = 2

        /**
         * 推荐标题
         */
        const val TYPE_RECOMMEND_TITLE = 3

        /**
         * 推荐的课程
         */
        const val TYPE_RECOMMEND_COURSE = 4
    }


}
