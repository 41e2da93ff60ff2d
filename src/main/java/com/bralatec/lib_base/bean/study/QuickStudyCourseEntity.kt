/*
 * Groups a category's id and name with one course; all three may be null.
 */
package com.bralatec.lib_base.bean.study

data class QuickStudyCourseEntity(var categoryId: String?, var categoryName: String?, var course: CourseEntity?)
