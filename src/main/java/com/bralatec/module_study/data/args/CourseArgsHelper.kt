/*
 * Maps a page number to a course key string.
 */
package com.bralatec.module_study.data.args

class CourseArgsHelper {

    companion object {

        @JvmStatic
        fun extractCourseFromPage(page: Int): String {
            when (page) {
                19
                -> return "DAILY_BENEFIT"
                61
                -> return "FREE_AREA"
                55, 56
                -> return "TEACHER_PLAN"
            }

            return ""
        }
    }
}
