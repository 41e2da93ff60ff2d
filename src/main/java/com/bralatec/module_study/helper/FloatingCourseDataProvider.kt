/*
 * Contract for supplying the current floating course data and course id.
 */
package com.bralatec.module_study.helper

interface FloatingCourseDataProvider {

    fun getFloatingCourseData(): BaseFloatingCourseData?

    fun getCurrentCourseId(): String?
}
