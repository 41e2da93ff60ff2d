/*
 * Holds the course rows for a quick-study order: either one row per category course (type 2) or a
 * single placeholder row (type 3). setCourses rebuilds the list and picks which unbought courses
 * start out selected. The per-item isSelected flag is then read back through getSelectCourseIds,
 * while getAllUnBuyCourseIds and hasUnBuyCourse ignore selection. Clicks on the card and the
 * checkbox are only registered here and are reported to whichever child-click listener the adapter
 * has.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.QuickStudyCourseEntity
import com.bralatec.lib_base.bean.study.QuickStudyOrderMultiItemEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.widget.StarBar
import com.bralatec.module_study.R

class QuickStudyOrderAdapterV2 :
    BaseMultiItemQuickAdapter<QuickStudyOrderMultiItemEntity, BaseViewHolder>() {

    init {
        // Type 2 rows hold QuickStudyCourseEntity objects in obj. Type 3 is the empty-state layout
        // and has no binding code.
        addItemType(2, R.layout.study_adapter_quick_study_order_course_v2)
        addItemType(3, R.layout.study_adapter_quick_study_order_empty)

        addChildClickViewIds(
            R.id.rclCourse, R.id.ivSelect,
        )
    }

    override fun convert(holder: BaseViewHolder, item: QuickStudyOrderMultiItemEntity) {
        when (item.itemType) {
            // Type 3 rows fall through on purpose, because their layout is static.
            2 -> convertCourse(holder, item)
        }
    }

    private fun convertCourse(holder: BaseViewHolder, item: QuickStudyOrderMultiItemEntity) {
        // This cast relies on setCourses putting only QuickStudyCourseEntity objects into type 2
        // items.
        val entity = item.obj as QuickStudyCourseEntity

        holder.setText(R.id.tvTitle, entity.categoryName)
            .setGone(R.id.ivSelect, entity.course?.isBought ?: true)
            .setGone(R.id.viewLine, holder.bindingAdapterPosition == itemCount - 1)
            .setImageResource(
                R.id.ivSelect,
                if (item.isSelected) R.drawable.check_box_on else R.drawable.check_box_off_gray
            )

        // When course is null the row keeps only its title, and the course views keep whatever a
        // recycled holder last held.
        entity.course?.let { courseEntity ->
            holder.getView<ImageView>(R.id.ivImage).load(
                courseEntity.cover,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                false,
                true
            )

            holder.getView<StarBar>(R.id.startBar).setStarMark(courseEntity.degreeOfDifficulty)

            holder.setText(R.id.tvLabel, courseEntity.getLabelsText())
                .setText(R.id.tvName, courseEntity.name)
                .setText(R.id.tvHour, "${courseEntity.courseStatistic.periodCount}课时")
                .setText(
                    R.id.tvNumber,
                    "${StringUtil.getCommentNum(courseEntity.courseStatistic.applyCount)}人已学"
                )
                .setText(
                    R.id.tvOriginalPrice,
                    SpanUtil.getStrikethroughText("原价:¥" + courseEntity.originalPrice.format())
                )
                .setGone(R.id.tvOriginalPrice, courseEntity.originalPrice <= courseEntity.price)

            holder.setVisible(R.id.ivApply, courseEntity.isApply)

            holder.setText(
                R.id.tvPrice,
                SpanUtil.getAbsoluteSizeText("¥" + courseEntity.price.format(), 12, 0, 1)
            )
        }
    }

    /**
     * 未购买的课程默认选中；传入 initSelectIds 时只选中其中的课程
     */
    fun setCourses(categorys: List<QuickStudyCourseEntity>?, initSelectIds: ArrayList<String>? = null) {
        // The old rows are cleared first so that repeated calls replace the list instead of adding
        // to it.
        data.clear()

        if (categorys.isNullOrEmpty()) {
            // A null or empty input yields exactly one placeholder row, and isEmpty later detects
            // this row.
            data.add(QuickStudyOrderMultiItemEntity(3))
        } else {
            for (category in categorys) {
                // A course starts selected only if it is non-null and not bought, and either
                // initSelectIds is null or it contains the course id. For example, with ids ["a"],
                // an unbought course "b" starts unselected. A null course gives false, so that row
                // is never preselected.
                val isSelect = category.course?.isBought == false && (initSelectIds?.contains(category.course?.id) ?: true)
                data.add(QuickStudyOrderMultiItemEntity(2, category, isSelect))
            }
        }
        // The whole list changes at once, so every row is refreshed.
        notifyDataSetChanged()
    }

    /**
     * 选中的课程id
     */
    fun getSelectCourseIds(): ArrayList<String> {
        // The list reads isSelected as it stands at the time of the call and keeps adapter order,
        // skipping placeholder rows and rows with a null course.
        val selectPositions = ArrayList<String>()
        for (item in data) {
            if (item.itemType == 2) {
                val entity = item.obj as QuickStudyCourseEntity
                val course = entity.course
                if (item.isSelected && course != null) {
                    selectPositions.add(course.id)
                }
            }
        }
        return selectPositions
    }

    /**
     * This collects the ids of every unbought course, whatever its selection state.
     */
    fun getAllUnBuyCourseIds(): java.util.ArrayList<String> {
        val selectPositions = ArrayList<String>()
        for (item in data) {
            if (item.itemType == 2) {
                val entity = item.obj as QuickStudyCourseEntity
                val course = entity.course
                if (course != null && !course.isBought) {
                    selectPositions.add(course.id)
                }
            }
        }
        return selectPositions
    }

    fun hasUnBuyCourse(): Boolean {
        // This is true when at least one non-null course in the list is unbought.
        return getAllUnBuyCourseIds().isNotEmpty()
    }

    fun isEmpty(): Boolean {
        // This is true only while the placeholder row is present. Before the first setCourses
        // call, data holds no rows, so it returns false.
        return data.any {
            it.itemType == 3
        }
    }
}
