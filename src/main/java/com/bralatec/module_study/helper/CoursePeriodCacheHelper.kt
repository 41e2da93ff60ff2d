/*
 * Keeps the period lists of recently used courses in memory, keyed by course id, and empties them
 * when the user logs out.
 */
package com.bralatec.module_study.helper

import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.event.EventBusHelper
import com.bralatec.lib_base.logger.LogUtils

/**
 * @Description 课程列表类型缓存
 */
object CoursePeriodCacheHelper : EventBusHelper.UserLogoutTrigger {

    /**
     * Access order is on, so reads in findCache refresh an entry; once a put makes the size 21,
     * the least recently used course is dropped.
     */
    private val mCoursePeriodCache = object : LinkedHashMap<String, List<CoursePeriodEntity>>(0, 0.75F, true) {
        override fun removeEldestEntry(eldest: Map.Entry<String, List<CoursePeriodEntity>>?): Boolean {
            return size > 20;
        }
    }

    /**
     * Runs on first use of the object, registering it so that onUserLogout clears the cache.
     */
    init {
        EventBusHelper.addUserLogoutTrigger(this)
    }

    @JvmStatic
    fun cache(courseId: String, periods: List<CoursePeriodEntity>) {
        LogUtils.e("CoursePeriodCacheHelper", "添加缓存 $courseId size = ${periods.size}")
        mCoursePeriodCache[courseId] = periods
    }

    @JvmStatic
    fun findCache(courseId: String): List<CoursePeriodEntity>? {
        return if (mCoursePeriodCache.containsKey(courseId)) {
            val list = mCoursePeriodCache[courseId];
            LogUtils.e("CoursePeriodCacheHelper", "获取缓存 $courseId size = ${list?.size ?: 0}")
            list
        } else {
            null
        }
    }

    override fun onUserLogout() {
        mCoursePeriodCache.clear()
    }

    override fun onOpenOrExitApp(exit: Boolean) {

    }
}
