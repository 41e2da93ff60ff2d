/*
 * Keeps one shared list of section entries for a multi-item list, ordered by item type, and
 * returns a DiffUtil result for each change. Every setter follows the same sequence. It gives the
 * current list to the diff callback as old data, removes entries of its own item type, and adds a
 * new entry when the input qualifies. It then sorts by item type, gives the list as new data and
 * computes the diff. Because the list lives in a singleton, it outlives any one screen, so clear()
 * must be called to empty it and the callback.
 */
package com.bralatec.module_study.helper

import androidx.recyclerview.widget.DiffUtil

import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.bean.statistic.StudyStatisticsEntity
import com.bralatec.lib_base.bean.study.BenefitEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.FamousTeacherMultiItemEntity
import com.bralatec.lib_base.bean.study.FollowMeStudySettingEntity
import com.bralatec.lib_base.bean.study.MajorCategoryCourseEntity
import com.bralatec.lib_base.bean.study.PlayableFreeCourses
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.bean.study.TeacherPlanEntity

object FamousTeacherHelper {

    /**
     * Sorted by itemType ascending after every setter, so the numeric type alone fixes section
     * order, not call order. Each setter removes its own type before adding one, so it holds one
     * entry per type when only these setters change it.
     */
    val modules = ArrayList<FamousTeacherMultiItemEntity>()
    private val diffCallback = FamousTeacherDiffCallback()

    /**
     * 需要显示最佳学习规划就传 [entity] , 否则传 null
     */
    fun setPlan(entity: TeacherPlanEntity?): DiffUtil.DiffResult {
        // Old data is handed over before any removal so the diff compares the previous layout with
        // the new one.
        diffCallback.setOldData(modules)
        // Read before removal so the existing entry's extra flag survives the replacement. A first
        // plan entry gets extra = true; later ones copy what the previous type 20 entry held.
        val currenItem = findForType(20)
        removeForType(20)
        // Types 20 and 10 exclude each other: both are removed, then exactly one is added
        // depending on whether entity is null.
        removeForType(10)
        if (entity != null) {
            modules.add(
                FamousTeacherMultiItemEntity(
                    20,
                    0,
                    obj = entity,
                    extra = if (currenItem == null) true else currenItem.extra
                )
            )
        } else {
            modules.add(
                FamousTeacherMultiItemEntity(
                    10,
                    0,
                    obj = null
                )
            )
        }
        // Example: with [60, 80] present, a new type 20 entry is appended as [60, 80, 20], and
        // sorting yields [20, 60, 80].
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    /**
     * A null or empty list removes the type 60 section entirely. The same remove-then-maybe-add
     * rule holds for types 70, 80, 30, 40 and 35.
     */
    fun setClassify(categoryList: List<CommonCategoryEntityV2>?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        removeForType(60)
        if (!categoryList.isNullOrEmpty()) {
            modules.add(
                FamousTeacherMultiItemEntity(
                    60,
                    0,
                    obj = categoryList
                )
            )
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    fun setMajorQuick(list: List<MajorCategoryCourseEntity>?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        removeForType(70)
        if (!list.isNullOrEmpty()) {
            modules.add(
                FamousTeacherMultiItemEntity(
                    70,
                    0,
                    obj = list
                )
            )
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    /**
     * Unlike the other setters, a type 65 entry is always added, even when entity is null.
     */
    fun setModules(entity: FollowMeStudySettingEntity?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        removeForType(65)
        modules.add(
            FamousTeacherMultiItemEntity(
                65,
                0,
                obj = entity
            )
        )
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    fun setRecommendCourses(courseList: List<CourseEntity>?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        removeForType(80)
        if (!courseList.isNullOrEmpty()) {
            modules.add(
                FamousTeacherMultiItemEntity(
                    80,
                    0,
                    obj = courseList
                )
            )
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    /**
     * The entry is kept only when the inner courseList is non-empty. The whole PlayableFreeCourses
     * object, not just its list, becomes obj.
     */
    fun setFreePlaza(courseList: PlayableFreeCourses): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        removeForType(30)
        if (!courseList.courseList.isNullOrEmpty()) {
            modules.add(
                FamousTeacherMultiItemEntity(
                    30,
                    0,
                    obj = courseList
                )
            )
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    /**
     * Entries of type 40 are always created with extra = false.
     */
    fun setGoldMedalCourses(courseList: List<CourseEntity>?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        removeForType(40)
        if (!courseList.isNullOrEmpty()) {
            modules.add(
                FamousTeacherMultiItemEntity(
                    40,
                    0,
                    obj = courseList,
                    extra = false
                )
            )
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    /**
     * Only the courses list is stored as obj. A null entity or empty courses removes the section.
     */
    fun setWelfare(entity: BenefitEntity?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        removeForType(35)
        if (!entity?.courses.isNullOrEmpty()) {
            modules.add(
                FamousTeacherMultiItemEntity(
                    35,
                    0,
                    obj = entity?.courses
                )
            )
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    /**
     * 我的学习, 该方法用于传入我的学习统计数据
     */
    fun setMyStudy(entity: StudyStatisticsEntity?): DiffUtil.DiffResult {
        // Type 50 holds a Tuple2 of statistics and word task; this setter replaces the first half
        // and keeps the second. Example: an existing (s1, w1) followed by setMyStudy(s2) gives
        // (s2, w1); with no existing entry it gives (s2, null). The entry is added even when
        // entity is null.
        diffCallback.setOldData(modules)
        val currentEntity = findForType(50)
        removeForType(50)
        if (currentEntity != null) {
            // Relies on every type 50 entry being built by setMyStudy or setWordTask, so obj is a
            // Tuple2.
            val old = currentEntity.obj as Tuple2<*, *>
            modules.add(
                FamousTeacherMultiItemEntity(
                    50,
                    0,
                    obj = Tuple2(
                        entity, old.second as ReciteWordTaskEntity?
                    )
                )
            )
        } else {
            modules.add(
                FamousTeacherMultiItemEntity(
                    50,
                    0,
                    obj = Tuple2<StudyStatisticsEntity?, ReciteWordTaskEntity?>(
                        entity, null
                    )
                )
            )
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    /**
     * 我的学习 该方法用于传入背诵单词任务数据
     */
    fun setWordTask(task: ReciteWordTaskEntity?): DiffUtil.DiffResult {
        // Mirror of setMyStudy: replaces the word task half and keeps the statistics half. Both
        // can therefore arrive in either order and end up in one combined entry.
        diffCallback.setOldData(modules)
        val currentEntity = findForType(50)
        removeForType(50)
        if (currentEntity != null) {
            val old = currentEntity.obj as Tuple2<*, *>
            modules.add(
                FamousTeacherMultiItemEntity(
                    50,
                    0,
                    obj = Tuple2(old.first as StudyStatisticsEntity?, task)
                )
            )
        } else {
            modules.add(
                FamousTeacherMultiItemEntity(
                    50,
                    0,
                    obj = Tuple2<StudyStatisticsEntity?, ReciteWordTaskEntity?>(null, task)
                )
            )
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    /**
     * Returns the first entry with that type, or null when the section is absent.
     */
    fun findForType(itemType: Int): FamousTeacherMultiItemEntity? {
        return modules.find { it.itemType == itemType }
    }

    private fun removeForType(itemType: Int) {
        modules.removeAll { it.itemType == itemType }
    }

    private fun sort() {
        if (modules.size > 1) {
            modules.sortBy { it.itemType }
        }
    }

    /**
     * Empties both the list and the diff callback; needed because this object outlives the screens
     * that use it.
     */
    fun clear() {
        modules.clear()
        diffCallback.clear()
    }

    /**
     * @return 没有找到则返回 -1
     */
    fun findPosition(type: Int): Int {
        return modules.indexOfFirst { it.itemType == type }
    }
}
