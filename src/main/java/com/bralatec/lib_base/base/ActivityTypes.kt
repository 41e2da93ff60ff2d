/*
 * Holds the Int activity-type codes as compile-time constants in a companion object, read as
 * ActivityTypes.ACTIVITY_TYPE_MAIN with no instance; the values run from 0 to 5 and are all
 * distinct.
 */
package com.bralatec.lib_base.base

class ActivityTypes {
    companion object {
        /**
         * 普通 Activity
         */
        const val ACTIVITY_TYPE_NORMAL = 0

        /**
         * 首页
         */
        const val ACTIVITY_TYPE_MAIN = 1

        /**
         * 闪屏
         */
        const val ACTIVITY_TYPE_SPLASH = 2

        const val ACTIVITY_TYPE_APP_ASSISTANT = 3

        /**
         * 课程详情
         */
        const val ACTIVITY_TYPE_COURSE_DETAIL = 4

        /**
         * 目标设定
         */
        const val ACTIVITY_TYPE_TARGET_SETTINGS = 5
    }
}
