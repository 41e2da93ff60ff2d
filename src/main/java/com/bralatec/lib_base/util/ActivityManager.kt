/*
 * Keeps an in-memory, last-in-on-top list of live activities that callers must fill through
 * addActivity and empty through removeActivity, so "current", "on top" and "running" all reflect
 * only what was registered. The list end is treated as the top of the stack. Every pop goes
 * through popActivity, which removes the entry before calling finish, so repeated loops over the
 * list always shrink it. Lookups return the first match from the bottom, so with duplicate classes
 * the oldest instance wins.
 */
package com.bralatec.lib_base.util

import android.app.Activity

import java.util.ArrayList

import kotlin.jvm.JvmStatic

/**
 * activity 管理栈
 */
object ActivityManager {

    private val activities: MutableList<Activity> = ArrayList()


    /**
     * app是否在运行
     *
     * @return true:运行
     */
    fun isAppRunning(): Boolean {
        return activities.isNotEmpty()
    }

    /**
     * 获取当前Activity数量
     *
     * @return 当前Activity数量
     */
    val activityCount: Int
        get() = activities.size

    /**
     * 添加Activity
     *
     * @param activity activity
     */
    @JvmStatic
    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    /**
     * removeActivity
     *
     * @param activity activity
     */
    @JvmStatic
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * 结束应用
     */
    fun exitApp() {
        // Always takes the top entry; because popActivity removes it first, each pass shrinks the
        // list by one until it is empty.
        while (activities.size > 0) {
            val activity: Activity = activities[activities.size - 1]
            popActivity(activity)
        }
    }

    /**
     * 获取Activity
     *
     * @param name Activity类名
     * @return Activity
     */
    fun getActivityByClassName(name: String?): Activity? {
        for (activity in activities) {
            // Matches by substring of the fully qualified class name, so "Main" can match any
            // activity whose name contains it; a null name throws at the non-null assertion.
            if (activity.javaClass.name.contains(name!!)) {
                return activity
            }
        }
        return null
    }

    /**
     * 获取Activity
     *
     * @param cs Activity类
     * @return Activity
     */
    fun getActivityByClass(cs: Class<*>): Activity? {
        for (activity in activities) {
            if (activity.javaClass == cs) {
                return activity
            }
        }
        return null
    }

    /**
     * 结束指定类的Activity
     *
     * @param cs 需要结束的Activity类
     */
    fun finishActivity(cs: Class<*>): Boolean {
        val beforeSize = activities.size
        val activity: Activity? = getActivityByClass(cs)
        if (activity != null) {
            popActivity(activity)
        }
        // Reports success by comparing sizes, so it is false when no activity of that exact class
        // is registered.
        return activities.size < beforeSize
    }

    /**
     * pop Activity
     */
    private fun popActivity(activity: Activity) {
        removeActivity(activity)
        activity.finish()
    }

    /**
     * 除了cs外的全部出栈
     */
    fun popAllButCs(vararg cs: Class<*>?) {
        val minor = ArrayList<Activity>()

        // Victims are collected first and finished after the loop, so the list is never changed
        // while it is being indexed.
        for (i in activities.size - 1 downTo 0) {
            val any: Any = activities[i]
            // With no classes passed nothing is popped; otherwise every activity whose exact class
            // is not listed is finished, from top to bottom.
            if (cs.isNotEmpty() && cs.none { it == any.javaClass }) {
                minor.add(activities[i])
            }
        }

        minor.forEach { popActivity(it) }
    }

    /**
     * 从栈顶出栈，直到遇到cs中的Activity
     */
    fun popUntilActivity(vararg cs: Class<*>?) {
        val minor = ArrayList<Activity>()
        var isBreak = false
        for (i in activities.size - 1 downTo 0) {
            val activity = activities[i]
            for (aClass in cs) {
                if (activity.javaClass == aClass) {
                    isBreak = true
                    break
                }
            }

            if (isBreak) {
                break
            }
            // Collection stops at the first activity, from the top, whose class is listed, so that
            // activity and everything below it stay; if none matches, all are popped.
            minor.add(activity)
        }

        minor.forEach { popActivity(it) }
    }

    /**
     * 获取应用程序当前Activity
     *
     * @return 当前Activity
     */
    val currentActivity: Activity?
        get() = if (isAppRunning()) {
            activities[activities.size - 1]
        } else null

    /**
     * 判断Activity是否处于栈顶
     *
     * @param cs 判断的对象
     */
    fun isActivityOnTop(cs: Class<*>): Boolean {
        val activity = getActivityByClass(cs)
        val currentActivity = currentActivity
        // True only when the top entry's exact class is cs; the earlier lookup just requires some
        // instance of cs to be registered.
        return activity != null && currentActivity != null && currentActivity.javaClass == cs
    }
}
