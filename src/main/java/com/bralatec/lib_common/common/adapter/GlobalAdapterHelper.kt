/*
 * Builds an adapter from a class named only by string, so nothing here refers to that class at
 * compile time.
 */
package com.bralatec.lib_common.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter

object GlobalAdapterHelper {
    /**
     * 横向推荐课程列表
     */
    fun getHorizontalRecommendedCourseAdapter(): BaseQuickAdapter<*, *>? {
        // Any failure, such as an absent class or a failed cast, yields null.
        return try {
            val aClass: Class<*> =
                Class.forName("com.bralatec.module_study.adapter.WelfareCourseAdapter")
            val newInstance = aClass.newInstance()
            newInstance as BaseQuickAdapter<*, *>
        } catch (e: Exception) {
            null
        }
    }
}
