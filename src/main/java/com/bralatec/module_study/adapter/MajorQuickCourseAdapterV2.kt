/*
 * Binds one major quick-study category's course rows. convert only delegates to the companion's
 * convertCourse, so other lists that inflate the same row layout can bind their rows with
 * identical code.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.module_study.R

/**
 * Course rows of one major quick-study category: cover, name, lesson count, learners and price.
 */
class MajorQuickCourseAdapterV2 : BaseQuickAdapter<CourseEntity, BaseViewHolder>(R.layout.study_adapter_major_quick_course_v2) {

    override fun convert(holder: BaseViewHolder, item: CourseEntity) {
        convertCourse(holder, item)
    }

    companion object {
        /** Binds one course row of R.layout.study_adapter_major_quick_course_v2; the linkage lists use it too. */
        fun convertCourse(holder: BaseViewHolder, item: CourseEntity) {
            // The same placeholder is passed for all three image slots.
            holder.getView<ImageView>(R.id.ivImage).load(
                item.cover,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                false
            )
            // The lesson count shows as "N课时". The original price is hidden unless it is above the
            // price: 49 against 49 hides it, and 99 against 49 shows it struck through.
            holder.setText(R.id.tvName, item.name)
                .setText(R.id.tvHour, "${item.courseStatistic.periodCount}课时")
                .setText(R.id.tvNumber, StringUtil.getCommentNum(item.courseStatistic.applyCount) + "人已学")
                .setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥" + item.price.format(), 12, 0, 1))
                .setText(R.id.tvOriginalPrice, SpanUtil.getStrikethroughText("原价:¥" + item.originalPrice.format()))
                .setGone(R.id.tvOriginalPrice, item.originalPrice <= item.price)
        }
    }
}
