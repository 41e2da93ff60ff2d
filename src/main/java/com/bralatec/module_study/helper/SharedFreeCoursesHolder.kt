/*
 * Keeps in-memory course data for the study screens: category and course lists filled by
 * saveAllFreeCourses, a single home course used when the full list is absent, and a timestamped
 * snapshot held by a SoftReference. clearAll copies the current lists into that snapshot and drops
 * them, and fetchCache hands the snapshot back once if it is at most ten minutes old. The garbage
 * collector may also reclaim the snapshot at any time, in which case fetchCache returns null.
 */
package com.bralatec.module_study.helper

import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.bean.study.FreeCourseCategoryEntity
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import java.lang.ref.SoftReference

object SharedFreeCoursesHolder {

    // 数据过期时间
    private const val MAX_EXPIRE_TIME = 10 * 60000

    // 数据分类
    private var allFreeCourseCategory: MutableList<FreeCourseCategoryEntity>? = null

    private var allFreeCourses: MutableList<FreeCourseEntity>? = null

    /**
     * Holds save time in milliseconds, categories and courses; only clearAll writes it, and
     * fetchCache reads and clears it.
     */
    private var allFreeCoursesReference: SoftReference<Tuple3<Long, List<FreeCourseCategoryEntity>, List<FreeCourseEntity>>>? =
        null

    // 首页精品特色课
    private var homeFreeCourse: FreeCourseEntity? = null

    // 先按 id 和二级分类匹配，找不到再只按 id 匹配
    fun findTargetCourseIndex(course: FreeCourseEntity): Int {
        // Example: with id 7 in category A at index 2 and in category B at index 5, a course with
        // id 7 and category B gives 5, while id 7 with category C falls back to 2.
        allFreeCourses?.let { allFreeCourses ->

            for ((index, entity) in allFreeCourses.withIndex()) {
                if (entity.id == course.id && entity.secondCategory == course.secondCategory) {
                    return index
                }
            }

            for (index in allFreeCourses.indices) {
                if (allFreeCourses[index].id == course.id) {
                    return index
                }
            }

            return -1
        }
        return -1
    }

    fun findTargetCourse(courseId: String): FreeCourseEntity? {
        // Once the full list exists the home course is never consulted, even if the id is not in
        // the list.
        allFreeCourses?.let { allFreeCourses ->
            return allFreeCourses.firstOrNull { course -> course.id == courseId }
        }

        if (courseId == homeFreeCourse?.id) {
            return homeFreeCourse
        }

        return null
    }

    fun getAllFreeCourses(): List<FreeCourseEntity>? {
        // Returns a new list, so callers can add or remove entries without changing the held list;
        // the course objects themselves are shared.
        allFreeCourses?.let { allCourses ->
            val list = ArrayList<FreeCourseEntity>()
            list.addAll(allCourses)
            return list
        }

        homeFreeCourse?.let { homeCourse ->
            val list = ArrayList<FreeCourseEntity>()
            list.add(homeCourse)
            return list
        }

        return null
    }

    fun saveHomeFreeCourses(course: FreeCourseEntity) {
        course.setUserDisplayPortrait(true)
        homeFreeCourse = course
    }

    fun saveAllFreeCourses(category: List<FreeCourseCategoryEntity>, all: List<FreeCourseEntity>) {
        // The lists are appended to, not replaced, so two calls without clearAll in between hold
        // each course twice.
        if (allFreeCourses == null) {
            allFreeCourses = ArrayList()
        }

        if (allFreeCourseCategory == null) {
            allFreeCourseCategory = ArrayList()
        }

        allFreeCourseCategory?.let { allFreeCourseCategory -> allFreeCourseCategory.addAll(category) }

        for (courseEntity in all) {
            courseEntity.setUserDisplayPortrait(true)
        }

        allFreeCourses?.addAll(all)
    }

    fun fetchCache(): Tuple2<List<FreeCourseCategoryEntity>, List<FreeCourseEntity>>? {
        val cache = allFreeCoursesReference?.get()
        cache?.let { tuples ->
            val saveTime = tuples.first
            val now = System.currentTimeMillis()

            var result: Tuple2<List<FreeCourseCategoryEntity>, List<FreeCourseEntity>>? = null


            // MAX_EXPIRE_TIME is 600000 ms, so a snapshot saved at time 1000 is still returned at
            // 601000 but not at 601001.
            if (now - saveTime <= MAX_EXPIRE_TIME) {
                result = Tuple2(tuples.second, tuples.third)
            }

            // Cleared whether or not it had expired, so each snapshot can be fetched at most once.
            allFreeCoursesReference?.clear()

            return result
        }
        return null
    }

    fun clearAll() {
        val categoryCache = allFreeCourseCategory
        val coursesCache = allFreeCourses

        if (categoryCache != null && coursesCache != null) {
            // toList copies the lists before they are cleared below; without the copy the snapshot
            // would be emptied too. No snapshot is taken unless both lists exist.
            allFreeCoursesReference = SoftReference(Tuple3(System.currentTimeMillis(), categoryCache.toList(), coursesCache.toList()))
        }

        allFreeCourseCategory?.clear()
        allFreeCourseCategory = null

        allFreeCourses?.clear()
        allFreeCourses = null
    }
}
