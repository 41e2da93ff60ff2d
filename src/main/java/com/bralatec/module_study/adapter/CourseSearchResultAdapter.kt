/*
 * Shows course search results followed by a recommendation section in one list, using item type 1
 * for a matched course, 2 for an empty result, 3 for the recommendation title and 4 for a
 * recommended course. setSearchCourse replaces the top block and setRecommendCourse replaces the
 * lower block, and each first removes its own types, so the two can be called in either order.
 * addRecommendCourse appends further recommended courses. mKeyword must be set before binding for
 * matches to be highlighted.
 */
package com.bralatec.module_study.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CourseSearchResultMultiItemEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_base.util.TextSpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.module_study.R

class CourseSearchResultAdapter : BaseMultiItemQuickAdapter<CourseSearchResultMultiItemEntity, BaseViewHolder>() {

    var mKeyword: String = ""

    init {
        addItemType(1, R.layout.study_adapter_course_search_result_course)
        addItemType(2, R.layout.study_adapter_course_search_result_empty)
        addItemType(3, R.layout.study_adapter_course_search_result_recommend_title)
        addItemType(4, R.layout.study_adapter_course_search_result_course)
        // Clicks on the course container inside a row are delivered to the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.rclCourse)
    }

    override fun convert(holder: BaseViewHolder, item: CourseSearchResultMultiItemEntity) {
        // Types 2 and 3 have nothing to bind, while types 1 and 4 must carry a non-null course or
        // the !! throws.
        when (item.itemType) {

            1 -> {
                convertCourse(holder, item.course!!, true)
            }

            4 -> {
                convertCourse(holder, item.course!!, false)
            }
        }
    }

    private fun convertCourse(holder: BaseViewHolder, item: CourseEntity, markKeyword: Boolean) {

        holder.getView<ImageView>(R.id.ivImage).load(item.cover, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, false)

        if (markKeyword) {
            val spannableStringBuilder = TextSpanUtil.markColorV2(item.name, mKeyword, Color.parseColor("#FFFF7385"))
            holder.setText(R.id.tvName, spannableStringBuilder)
        } else {
            holder.setText(R.id.tvName, item.name)
        }

        holder.setText(R.id.tvHour, item.courseStatistic.periodCount.toString() + "课时")
            .setText(R.id.tvNumber, StringUtil.getCommentNum(item.courseStatistic.applyCount) + "人已学")
            .setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥" + item.price.format(), 12, 0, 1))
            .setText(R.id.tvOriginalPrice, SpanUtil.getStrikethroughText("原价:¥" + item.originalPrice.format()))
            .setGone(R.id.tvOriginalPrice, item.originalPrice <= item.price)
    }

    fun setSearchCourse(courseEntity: List<CourseEntity>?) {
        removeForType(1)
        removeForType(2)

        if (courseEntity.isNullOrEmpty()) {
            // Inserting at index 0 keeps the search block ahead of any recommendation items
            // already present.
            data.add(0, CourseSearchResultMultiItemEntity(2))
        } else {
            data.addAll(0, courseEntity.map { CourseSearchResultMultiItemEntity(1, it) })
        }

        notifyDataSetChanged()
    }

    fun setRecommendCourse(courseEntity: List<CourseEntity>?) {
        removeForType(3)
        removeForType(4)

        if (!courseEntity.isNullOrEmpty()) {
            // The title row is added only when there is something to recommend, and it goes at the
            // end, after the search block.
            data.add(CourseSearchResultMultiItemEntity(3))
            data.addAll(courseEntity.map { CourseSearchResultMultiItemEntity(4, it) })
        }

        notifyDataSetChanged()
    }

    fun addRecommendCourse(courseEntity: List<CourseEntity>?) {
        if (!courseEntity.isNullOrEmpty()) {
            data.addAll(courseEntity.map { CourseSearchResultMultiItemEntity(4, it) })
            notifyDataSetChanged()
        }
    }

    /**
     * Removes every item of the given type; notifying the view is left to the caller.
     */
    private fun removeForType(itemType: Int) {
        val resultItems = data.filter {
            it.itemType == itemType
        }

        data.removeAll(resultItems)
    }
}
