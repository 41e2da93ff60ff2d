/*
 * Shows recommended courses in sections: header rows carry a title and subtitle, and course rows
 * carry a cover, labels and statistics. BaseSectionQuickAdapter chooses between convertHeader and
 * convert for each row. The isVip flag is shared by all course rows and controls the study button.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.module_study.R

class RecommendedCourseAdapterV2 :
    BaseSectionQuickAdapter<CourseEntityWrapper, BaseViewHolder>(R.layout.study_adapter_recommended_course_header, R.layout.study_adapter_recommended_course) {

    /**
     * Setting this redraws every row, so the study button follows the new value at once.
     */
    var isVip = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private fun convertCourseInternal(holder: BaseViewHolder, item: CourseEntity) {
        holder.getView<ImageView>(R.id.ivImage).load(
            item.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            false
        )

        holder.setText(R.id.tvLabel, item.labelsText)
            .setText(R.id.tvName, item.name)
            .setText(R.id.tvHour, "${item.courseStatistic.periodCount}课时")
            .setText(R.id.tvNumber, "${StringUtil.getCommentNum(item.courseStatistic.applyCount)}人已学")
            .setGone(R.id.tvStudy, isVip)

    }

    override fun convert(holder: BaseViewHolder, item: CourseEntityWrapper) {
        // Non-header wrappers must carry a courseEntity; a null value throws here.
        convertCourseInternal(holder, item.courseEntity!!)
    }

    override fun convertHeader(holder: BaseViewHolder, item: CourseEntityWrapper) {
        holder.setText(R.id.tvTitle, item.headerTitle)
            .setText(R.id.tvSubTitle, item.headerSubTitle)
    }
}
