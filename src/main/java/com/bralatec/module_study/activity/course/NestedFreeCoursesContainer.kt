/*
 * Supplies course items, either all of them or those matching a second-category string.
 */
package com.bralatec.module_study.activity.course

interface NestedFreeCoursesContainer {

    fun getAllFreeCourses(): List<CourseItem>?


    fun getAllFreeCourses(secondCategory: String): List<CourseItem>?
}
