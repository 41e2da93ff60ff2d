/*
 * Exposes a CourseInterface value, or null when none is held.
 */
package com.bralatec.lib_base.bean.study

/**
 * 拥有课程的提供者
 */
interface CourseProviderInterface<T : CourseInterface> {
        fun getCourseOrNull() : T?
}
