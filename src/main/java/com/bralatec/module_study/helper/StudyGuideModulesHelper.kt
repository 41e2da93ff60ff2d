/*
 * Keeps one shared list of study guide module items and returns a DiffUtil result for each change
 * to it. Every setter runs in the same order: it snapshots the current list as old data, removes
 * the item types it owns, adds fresh items, sorts by item type, snapshots again as new data and
 * calculates the diff. Because of the sort, the item type number also fixes where a module
 * appears. The background helpers turn an item's share of a slot count into a two-colour vertical
 * gradient.
 */
package com.bralatec.module_study.helper

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.bean.news.NewsEntryEntity
import com.bralatec.lib_base.bean.study.BenefitEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.ModulesMultiItemEntity
import com.bralatec.lib_base.bean.study.StudyPlanStageEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity
import com.bralatec.module_study.R
import kotlin.math.pow

object StudyGuideModulesHelper {

    /**
     * Setters change this list in place. The diff callback copies it, so the old snapshot taken at
     * the start of a setter is not altered by the later changes.
     */
    val modules = ArrayList<ModulesMultiItemEntity>()
    /**
     * All setters reuse this one callback and overwrite its buffers on every call. Its placeholder
     * item shifts every diff position one past the matching index in modules.
     */
    private val diffCallback = StudyGuideModulesDiffCallback()

    /**
     * Resolved once through the application context when the object is first used. These are the
     * two gradient end colours.
     */
    val startColor : Int = ContextCompat.getColor(Utils.getApp(), R.color.study_target_bg_start_color)
    val endColor : Int = ContextCompat.getColor(Utils.getApp(), R.color.study_target_bg_end_color)

    fun setNews(newsList: List<NewsEntryEntity>?) : DiffUtil.DiffResult {

        val diffResult : DiffUtil.DiffResult
        diffCallback.apply {
            // The snapshot must come before any removal so that the diff sees the previous state.
            setOldData(modules)

            //删除
            removeForType(45)

            //增加
            if (newsList != null && newsList.isNotEmpty()) {
                // The whole news list becomes a single type-45 item. A null or empty list only
                // removes it.
                modules.add(ModulesMultiItemEntity(45, 0, newsList))
            }

            sort()

            setNewData(modules)
            diffResult = DiffUtil.calculateDiff(diffCallback)
        }

        return diffResult
    }

    fun setWelfare(entity: BenefitEntity?) : DiffUtil.DiffResult {

        val diffResult : DiffUtil.DiffResult
        diffCallback.apply {
            setOldData(modules)

            //删除
            removeForType(20)

            //增加
            if (entity != null) {
                // Only the benefit's courses are kept, as one type-20 item. A null entity, null
                // courses or empty courses leave no type-20 item.
                if (entity.courses != null) {
                    val courses = entity.courses
                    if (courses != null && courses.isNotEmpty()) {
                        modules.add(ModulesMultiItemEntity(20, 0, entity.courses))
                    }
                }
            }

            sort()

            setNewData(modules)
            diffResult = DiffUtil.calculateDiff(diffCallback)
        }

        return diffResult
    }

    fun setClassify(categoryList: List<CommonCategoryEntityV2>?) : DiffUtil.DiffResult {

        val diffResult : DiffUtil.DiffResult
        diffCallback.apply {
            setOldData(modules)

            //删除
            removeForType(40)

            //增加
            if (categoryList != null && categoryList.isNotEmpty()) {
                // The whole category list becomes one type-40 item.
                modules.add(ModulesMultiItemEntity(40, 0, categoryList))
            }

            sort()

            setNewData(modules)
            diffResult = DiffUtil.calculateDiff(diffCallback)
        }

        return diffResult
    }

    /**
     * 设置学习目标标签列表
     *
     */
    fun setMyTarget(targetLabels: List<StudyTargetEntity>?) : DiffUtil.DiffResult {

        val diffResult : DiffUtil.DiffResult
        diffCallback.apply {
            setOldData(modules)

            //增加
            if (targetLabels != null && targetLabels.isNotEmpty()) {
                // A new type-80 instance is always created. Type 80 is compared by reference, so
                // DiffUtil sees a removal plus an insertion even when the labels are unchanged.
                removeForType(80) //总是先删除TARGET标签，在增加

                modules.add(ModulesMultiItemEntity(80, 0, targetLabels))
            } else {
                //删除
                removeForType(80)
                // With no target labels, the stage (90), empty-stage (100) and register (110)
                // items are dropped as well.
                removeForType(90)
                removeForType(110)
                removeForType(100)
            }

            sort()

            setNewData(modules)
            diffResult = DiffUtil.calculateDiff(diffCallback)
        }

        return diffResult
    }

    /**
     * 设置学习计划中的阶段列表
     *
     */
    fun setTargetStages(plan: TargetStudyPlanEntity?, stages: List<StudyPlanStageEntity>?) : DiffUtil.DiffResult {

        val diffResult : DiffUtil.DiffResult
        diffCallback.apply {
            setOldData(modules)

            //删除
            removeForType(90)
            removeForType(100)
            removeForType(110)

            //增加
            if (stages != null && stages.isNotEmpty()) {
                var userHaveAny = false
                stages.forEachIndexed { index, it ->
                    // 标记阶段所属的学习计划的ID
                    it.targetPlanId = plan?.id
                    // A single stage that isBought() reports false makes userHaveAny true.
                    val noCourse = !it.isBought()
                    if (noCourse) {
                        userHaveAny = true
                    }

                    modules.add(ModulesMultiItemEntity(90, index, it))
                }

                //增加注册项, extra 表示是否存在未购买的阶段
                val studyPlanRegisterEntity = ModulesMultiItemEntity(110, 0, null, userHaveAny)
                modules.add((studyPlanRegisterEntity))

                // first throws NoSuchElementException when no type-80 item exists, so setMyTarget
                // must already have added one. The target item is then rebuilt with extra true to
                // mark that stages exist.
                val studyTargetEntity = modules.first { it.itemType == 80 }
                //删除目标标签
                removeForType(80)
                //重新插入目标标签
                modules.add(ModulesMultiItemEntity(80, 0, studyTargetEntity.obj, true))
            } else {
                //增加空阶段项
                modules.add(ModulesMultiItemEntity(100))

                //删除目标标签
                val studyTargetEntity = modules.first { it.itemType == 80 }
                // The same type-80 precondition applies here. The rebuilt target carries extra
                // false, and the new instance again shows up as a replacement in the diff.
                removeForType(80)

                //重新插入目标标签
                modules.add(ModulesMultiItemEntity(80, 0, studyTargetEntity.obj, false))
            }

            // sortBy is stable, so stage items keep the order they had in stages.
            sort()

            setNewData(modules)
            diffResult = DiffUtil.calculateDiff(diffCallback)
        }

        return diffResult
    }

    fun setRecommendCourses(courseList: List<CourseEntity>?) : DiffUtil.DiffResult {

        val diffResult : DiffUtil.DiffResult
        diffCallback.apply {
            setOldData(modules)

            //删除
            removeForType(130)
            // The leading 130 item, the per-course 140 items and the trailing 150 item are removed
            // together. They are only added back when courseList is non-empty.
            removeForType(140)
            removeForType(150)

            if (courseList != null && courseList.isNotEmpty()) {
                //增加
                modules.add(ModulesMultiItemEntity(130))
                //增加
                courseList.forEachIndexed { index, it ->
                    modules.add(ModulesMultiItemEntity(140, index, it))
                }
                //增加
                modules.add(ModulesMultiItemEntity(150))
            }

            sort()

            setNewData(modules)
            diffResult = DiffUtil.calculateDiff(diffCallback)
        }

        return diffResult
    }

    private fun removeForType(type : Int) {
        // Removes every item of the given type, and does nothing when there is none.
        modules.removeAll { t -> t.itemType == type }
    }

    private fun sort() {
        // The size guard only skips lists of zero or one item.
        if (modules.size > 1) {
            modules.sortBy { module -> module.itemType }
        }
    }

    fun clear() {
        // Only empties modules. The callback buffers keep their last snapshots.
        modules.clear()
    }

    fun calculateStudyItemBackground(
        list: List<ModulesMultiItemEntity>, item: ModulesMultiItemEntity
    ): Drawable {

        // Each item is given a slot count. A type-90 stage takes its course count plus one, a
        // type-100 item takes four, a type-110 item takes two and any other item takes zero. index
        // is the number of slots before item, and count is item's own slots. For example, stages
        // with 2 and 0 courses plus a register item give 3, 1 and 2 slots, a total of 6. The
        // second stage then has index 3 and count 1.
        var totalCount = 0
        var index = 0
        var count = 0

        list.onEach { entity ->
            if (entity === item) {
                index = totalCount
            }

            val it = when (entity.itemType) {
                90 -> {
                    val stage = entity.obj as StudyPlanStageEntity
                    if (stage.courses.isNullOrEmpty()) {
                        1
                    } else {
                        stage.courses!!.size + 1
                    }
                }

                else-> {
                    0
                }
            } + if (entity.itemType == 100) {
                //空阶段项占据四个位置
                4
            } else {
                0
            } + if (entity.itemType == 110) {
                //注册项占据两个位置
                2
            } else {
                0
            }

            if (entity == item) {
                count = it
            }
            totalCount += it
        }

        return calculateStudyItemBackground(totalCount, index, count)
    }

    fun calculateStudyItemBackground(
        totalCount: Int, index: Int, count: Int
    ): Drawable {

        // The slot range from index to index+count, divided by totalCount, gives the fractions for
        // the gradient ends. For example, 3, 1 and 6 give 0.5 to about 0.667. A totalCount of zero
        // makes these fractions NaN or infinite.
        val startProgress = index / totalCount.toFloat()
        val endProgress = (index + count) / totalCount.toFloat()

        // The locals declared below shadow the object's startColor and endColor, so the bounds are
        // copied here first.
        val sourceStartColor = startColor
        val destStartColor = endColor

        val startColor = evaluate(startProgress, sourceStartColor, destStartColor)
        val endColor = evaluate(endProgress, sourceStartColor, destStartColor)

        val startColorV2 = evaluateV2(startProgress, sourceStartColor, destStartColor)
        val endColorV2 = evaluateV2(endProgress, sourceStartColor, destStartColor)

        return GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor))
    }

    /**
     * Returns an interpolated color, between `startValue` and
     * `endValue`.
     */
    private fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
        // Splits each ARGB int into channels and converts red, green and blue to linear light with
        // exponent 2.2. It interpolates them there, converts back with 1/2.2 and repacks, while
        // alpha is interpolated directly. For example, black to white at 0.5 gives 0.5^(1/2.2) ≈
        // 0.73, which is channel 186 rather than 128.
        val startA = startValue shr 24 and 0xff
        val endA = endValue shr 24 and 0xff
        val startR = startValue shr 16 and 0xff
        val endR = endValue shr 16 and 0xff
        val startG = startValue shr 8 and 0xff
        val endG = endValue shr 8 and 0xff
        val startB = startValue and 0xff
        val endB = endValue and 0xff

        val startA1 = startA / 255.0f
        val endA1 = endA / 255.0f
        val startR1 = startR / 255.0f
        val endR1 = endR / 255.0f
        val startG1 = startG / 255.0f
        val endG1 = endG / 255.0f
        val startB1 = startB / 255.0f
        val endB1 = endB / 255.0f

        val startR2 = startR1.toDouble().pow(2.2).toFloat()
        val startG2 = startG1.toDouble().pow(2.2).toFloat()
        val startB2 = startB1.toDouble().pow(2.2).toFloat()
        val endR2 = endR1.toDouble().pow(2.2).toFloat()
        val endG2 = endG1.toDouble().pow(2.2).toFloat()
        val endB2 = endB1.toDouble().pow(2.2).toFloat()

        val r = (startR2 + (endR2 - startR2) * fraction).toDouble().pow(1 / 2.2).toFloat()
        val g = (startG2 + (endG2 - startG2) * fraction).toDouble().pow(1 / 2.2).toFloat()
        val b = (startB2 + fraction * (endB2 - startB2)).toDouble().pow(1 / 2.2).toFloat()
        val a = startA1 + fraction * (endA1 - startA1)

        val resultA = Math.round(a * 255.0f)
        val resultR = Math.round(r * 255.0f)
        val resultG = Math.round(g * 255.0f)
        val resultB = Math.round(b * 255.0f)

        // Infix operators here group left to right, so every shift after the first needs its
        // parentheses.
        return (resultA shl 24 or (resultR shl 16) or (resultG shl 8) or resultB)
    }

    // 线性插值
    private fun evaluateV2(fraction: Float, startValue: Int, endValue: Int): Int {
        // Treats the packed ARGB int as one number rather than interpolating each channel.
        return (fraction * (endValue - startValue) + startValue).toInt()
    }
}
