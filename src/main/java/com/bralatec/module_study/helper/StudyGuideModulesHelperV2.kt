/*
 * Keeps one shared list of study-guide items in ascending item-type order and, for each kind of
 * content, swaps in that kind's items and returns a DiffUtil result describing the change. Every
 * setter takes the same steps: pass the current list to the diff callback as old data, remove the
 * item types it owns, add new items only when the input is non-empty, sort, pass the list again as
 * new data, then compute the diff. The type number therefore decides both what an item is and
 * where it appears. Each call builds on the list left by earlier calls until clear resets the list
 * and the callback together.
 */
package com.bralatec.module_study.helper

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.bean.news.NewsEntryEntity
import com.bralatec.lib_base.bean.study.BenefitEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.ModulesMultiItemEntity
import com.bralatec.lib_base.bean.study.StudyPlanStageEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity

object StudyGuideModulesHelperV2 {

    /**
     * Public and mutable; after any setter it is sorted by itemType, so readers always see types
     * in ascending order.
     */
    val modules = ArrayList<ModulesMultiItemEntity>()
    private val diffCallback = StudyGuideModulesDiffCallback()

    fun setNews(newsList: List<NewsEntryEntity>?): DiffUtil.DiffResult {
        // Old data is handed over before any removal, and new data only after sort, so the diff
        // covers exactly this one update.
        diffCallback.setOldData(modules)
        removeForType(45)
        if (!newsList.isNullOrEmpty()) {
            modules.add(ModulesMultiItemEntity(45, 0, newsList))
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    fun setWelfare(entity: BenefitEntity?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        removeForType(20)
        // The safe call turns a null entity into a null list, so the double-bang on the next line
        // is only reached when both entity and courses are non-null.
        if (!entity?.courses.isNullOrEmpty()) {
            modules.add(ModulesMultiItemEntity(20, 0, entity!!.courses!!))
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

    fun setMyTarget(targetLabels: List<StudyTargetEntity>?): DiffUtil.DiffResult {
        // Without targets the pay guide / pay empty items go away as well
        diffCallback.setOldData(modules)
        // Both branches drop the old type-80 item; only the empty branch also removes 90 and 100.
        if (!targetLabels.isNullOrEmpty()) {
            removeForType(80)
            modules.add(ModulesMultiItemEntity(80, 0, targetLabels))
        } else {
            removeForType(80)
            removeForType(90)
            removeForType(100)
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    fun setTargetStages(plan: TargetStudyPlanEntity?, stages: List<StudyPlanStageEntity>?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        // Either the first stage with the plan discount, or an empty placeholder
        removeForType(90)
        // Removing both 90 and 100 before adding one of them means that, after this call, exactly
        // one of the two is present.
        removeForType(100)
        if (!stages.isNullOrEmpty()) {
            // Only the first stage is shown; a null plan passes a null discount rather than
            // skipping the item.
            modules.add(ModulesMultiItemEntity(90, 0, stages[0], plan?.priceDiscount))
        } else {
            // Also reached when stages is null, so a missing stage list still yields the
            // placeholder.
            modules.add(ModulesMultiItemEntity(100))
        }

        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    fun setRecommendCourses(courseList: List<CourseEntity>?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        // Header item, one item per course, then a footer item
        removeForType(130)
        removeForType(140)
        removeForType(150)
        if (!courseList.isNullOrEmpty()) {

            modules.add(ModulesMultiItemEntity(130))
            // The index becomes the item's second argument, so three courses give type-140 items
            // numbered 0, 1 and 2; sortBy is stable, so they keep this order between the 130
            // header and the 150 footer.
            courseList.forEachIndexed { index, courseEntity ->
                modules.add(ModulesMultiItemEntity(140, index, courseEntity))
            }
            modules.add(ModulesMultiItemEntity(150))
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    fun setGoldMedalCourses(courseList: List<CourseEntity>?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        removeForType(10)
        if (!courseList.isNullOrEmpty()) {
            modules.add(ModulesMultiItemEntity(10, 0, courseList, false))
        }
        sort()
        diffCallback.setNewData(modules)
        return DiffUtil.calculateDiff(diffCallback)
    }

    fun setSpeak(imageUrl: String?): DiffUtil.DiffResult {
        diffCallback.setOldData(modules)
        removeForType(50)
        // TextUtils.isEmpty is true for both null and "", so the double-bang is only reached with
        // a non-empty string.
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

    private fun removeForType(itemType: Int) {
        // Removes every item of the type, whether there are none, one or several.
        val list = modules.filter { it.itemType == itemType }
        modules.removeAll(list)
    }

    private fun sort() {
        // Lists of zero or one item are already in order.
        if (modules.size > 1) {
            modules.sortBy { it.itemType }
        }
    }

    /**
     * Empties the list and the callback's stored data together so the next diff starts from an
     * empty list on both sides.
     */
    fun clear() {
        modules.clear()
        diffCallback.clear()
    }
}
