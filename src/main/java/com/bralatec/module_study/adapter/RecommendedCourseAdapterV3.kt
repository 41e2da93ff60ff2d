/*
 * Binds a sectioned recommended-course list: header rows show a title and subtitle, and course
 * rows show a cover, labels, name, lesson count and learner count. Each course row gets its side
 * margins and layout variant from the wrapper's index. The vip flag hides the study button on
 * every course row, and because its setter rebinds all rows it can be changed after data is
 * loaded.
 */
package com.bralatec.module_study.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.widget.LabelsView
import com.bralatec.module_study.R

class RecommendedCourseAdapterV3 :
    BaseSectionQuickAdapter<CourseEntityWrapper, BaseViewHolder>(
        R.layout.study_adapter_recommended_course_header,
        R.layout.study_adapter_recommended_course_v3,
        null
    ) {

    /**
     * Read inside convertCourseInternal; the setter calls notifyDataSetChanged so rows already on
     * screen pick up the new value.
     */
    var isVip = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private fun convertCourseInternal(holder: BaseViewHolder, item: CourseEntity) {
        holder.getView<ImageView>(R.id.ivImage)
            .load(
                item.cover,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                false
            )

        val labels = holder.getView<LabelsView>(R.id.labels)
        // Label text is the entity name and no label gets a URL; a null entry in item.labels makes
        // the !! throw.
        labels.setLabels(item.labels, object : LabelsView.LabelTextProvider<LabelEntity> {
            override fun getLabelText(label: View?, position: Int, data: LabelEntity?): CharSequence {
                return data!!.name
            }

            override fun getLabelUrl(label: View?, position: Int, data: LabelEntity?): String {
                return ""
            }
        })

        holder.setText(R.id.tvLabel, item.labelsText)
            .setText(R.id.tvName, item.name)
            .setText(R.id.tvHour, "${item.courseStatistic.periodCount}课时")
            .setText(
                R.id.tvNumber,
                StringUtil.getCommentNum(item.courseStatistic.applyCount) + "人已学"
            )
            .setGone(R.id.tvStudy, isVip)
    }

    /**
     * Margins change only when the layout params support margins. Index 0 and odd indexes from 3
     * get 12dp left and 2dp right, while index 1 and even indexes from 2 get 2dp left and 12dp
     * right, e.g. 2 gives 2%2 = 0 and so 2dp left, and 3 gives 3%2 = 1 and so 12dp left.
     */
    private fun adjustItemMargin(holder: BaseViewHolder, index: Int) {
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            if (index != 0 && (index == 1 || index % 2 != 1)) {
                layoutParams.leftMargin = SizeUtils.dp2px(2f)
                layoutParams.rightMargin = SizeUtils.dp2px(12f)
            } else {
                layoutParams.leftMargin = SizeUtils.dp2px(12f)
                layoutParams.rightMargin = SizeUtils.dp2px(2f)
            }
        }
    }

    override fun convertHeader(holder: BaseViewHolder, item: CourseEntityWrapper) {
        holder.setText(R.id.tvTitle, item.headerTitle).setText(R.id.tvSubTitle, item.headerSubTitle)
    }

    override fun convert(holder: BaseViewHolder, item: CourseEntityWrapper) {
        // 调整当前项的左右边距
        adjustItemMargin(holder, item.index)
        // Index 1 is the single-line variant that shows the plain tvLabel text and hides the
        // LabelsView and divider; every other index uses two lines and shows the LabelsView.
        holder.getView<TextView>(R.id.tvName).setLines(if (item.index == 1) 1 else 2)
        holder.setGone(R.id.tvLabel, item.index != 1)
            .setGone(R.id.labels, item.index == 1)
            .setGone(R.id.line, item.index == 1)
        // Course rows must carry a course entity; a null one throws here.
        val courseEntity = item.courseEntity!!
        convertCourseInternal(holder, courseEntity)
    }
}
