/*
 * Keeps a shared, type-ordered list of study-guide items using the same update sequence as the
 * other helper: old data to the callback, replace one type, sort, new data, compute the diff. Item
 * 70 is built from two inputs held in one Tuple2. Each of its two setters replaces only its own
 * half and carries the other half over from the current item. Those two setters always add an item
 * 70, even for a null argument, so once either has run the list keeps one, possibly Tuple2(null,
 * null), until clear.
 */
package com.bralatec.module_study.helper

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.ModulesMultiItemEntity
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity

object StudyGuideModulesHelperV3 {

    val modules = ArrayList<ModulesMultiItemEntity>()
    /**
     * Holds the before and after lists for each diff; clear resets it together with modules.
     */
    private val diffCallback = StudyGuideModulesDiffCallbackV3()

    fun setWelfareImage(imageUrl: String?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        removeForType(20)
        if (!TextUtils.isEmpty(imageUrl)) {
            modules.add(ModulesMultiItemEntity(20, 0, imageUrl!!))
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    fun setClassify(categoryList: List<CommonCategoryEntityV2>?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        removeForType(40)
        if (!categoryList.isNullOrEmpty()) {
            modules.add(ModulesMultiItemEntity(40, 0, categoryList))
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    fun setRecommendCourses(courseList: List<CourseEntity>?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        // Unlike the header, row and footer layout elsewhere, all recommended courses go into a
        // single type-120 item.
        removeForType(120)
        if (!courseList.isNullOrEmpty()) {
            modules.add(ModulesMultiItemEntity(120, 0, courseList))
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    fun setGoldMedalCourses(courseList: List<CourseEntity>?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        removeForType(10)
        if (!courseList.isNullOrEmpty()) {
            // The fourth argument is passed as false for this item.
            modules.add(ModulesMultiItemEntity(10, 0, courseList, false))
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    fun setSpeak(imageUrl: String?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        removeForType(50)
        if (!TextUtils.isEmpty(imageUrl)) {
            modules.add(ModulesMultiItemEntity(50, 0, imageUrl!!))
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    fun setStudyPlanGuide(imageUrl: String?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        removeForType(60)
        if (!TextUtils.isEmpty(imageUrl)) {
            modules.add(ModulesMultiItemEntity(60, 0, imageUrl!!))
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    fun setFastStudy(imageUrl: String?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        removeForType(30)
        if (!TextUtils.isEmpty(imageUrl)) {
            modules.add(ModulesMultiItemEntity(30, 0, imageUrl!!))
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    // Item 70 holds Tuple2(first: CourseEntity, second: ReciteWordTaskEntity)
    fun setStudyingCourse(course: CourseEntity?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)

        // Must be read before removeForType, or the half this call does not change would be lost.
        val oldEntity = findForType(70)
        removeForType(70)

        if (null != oldEntity) {
            // Every type-70 item here is built by setStudyingCourse or setWordTask, so obj holds a
            // Tuple2 in the order course, then task.
            val oldT = oldEntity.obj as Tuple2<CourseEntity?,ReciteWordTaskEntity?>
            // Example: setStudyingCourse(c) then setWordTask(t) gives Tuple2(c, t); a later
            // setStudyingCourse(null) gives Tuple2(null, t).
            modules.add(ModulesMultiItemEntity(70, 0, Tuple2(course, oldT.second)))

        } else {
            // With no earlier item, the task half starts as null until setWordTask fills it.
            modules.add(ModulesMultiItemEntity(70, 0, Tuple2(course , null)))
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }


    // Item 70 holds Tuple2(first: CourseEntity, second: ReciteWordTaskEntity)
    fun setWordTask(task: ReciteWordTaskEntity?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)

        // Same read-before-remove order as in setStudyingCourse, keeping the course half.
        val oldEntity = findForType(70)
        removeForType(70)

        if (null != oldEntity) {
            val oldT = oldEntity.obj as Tuple2<CourseEntity?,ReciteWordTaskEntity?>
            modules.add(ModulesMultiItemEntity(70, 0, Tuple2(oldT.first, task)))

        } else {
            // With no earlier item, the course half starts as null.
            modules.add(ModulesMultiItemEntity(70, 0, Tuple2(null, task)))
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    private fun findForType(itemType: Int): ModulesMultiItemEntity? {
        // Returns the first match or null; each add is preceded by removeForType, so at most one
        // type-70 item exists.
        return modules.find { it.itemType == itemType }
    }

    private fun removeForType(itemType: Int) {
        val list = modules.filter { it.itemType == itemType }
        // Removes every item of the type; a type with no items leaves the list unchanged.
        modules.removeAll(list)
    }

    private fun sort() {
        if (modules.size > 1) {
            // Stable sort by type, so equal types would keep their insertion order.
            modules.sortBy { it.itemType }
        }
    }

    fun clear() {
        // Clears both the list and the callback so a later diff does not compare against stale
        // items.
        modules.clear()
        diffCallback.clear()
    }
}
