/*
 * Binds course cards for an invitation list: cover, labels, name, lesson count, learner count and
 * prices. The row at adapter position 1 gets a compact style, and the price text depends on the
 * welfare flag set through setWelfareCourse.
 */
package com.bralatec.module_study.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.widget.LabelsView
import com.bralatec.module_study.R

class InvitationCourseAdapter : BaseQuickAdapter<CourseEntity, BaseViewHolder>(R.layout.study_adapter_invitation_course, null) {

    private var isWelfareCourse = false

    override fun convert(holder: BaseViewHolder, item: CourseEntity) {
        val adapterPosition = holder.bindingAdapterPosition
        // Position 1 shows a single-line name and the tvLabel text, hiding the label chips and
        // divider; every other row shows two lines and the chips instead.
        holder.getView<TextView>(R.id.tvName).setLines(if (adapterPosition==1) 1 else 2)
        holder
            .setGone(R.id.tvLabel, adapterPosition!=1)
            .setGone(R.id.labels, adapterPosition==1)
            .setGone(R.id.line, adapterPosition==1)
        holder.getView<ImageView>(R.id.ivImage).load(item.cover,R.mipmap.common_video_placeholder,R.mipmap.common_video_placeholder,R.mipmap.common_video_placeholder, false)
        holder.getView<LabelsView>(R.id.labels).setLabels(item.labels, object : LabelsView.LabelTextProvider<LabelEntity>{
            override fun getLabelText(label: View?, position: Int, data: LabelEntity?): CharSequence {
                return data!!.name
            }
            override fun getLabelUrl(label: View?, position: Int, data: LabelEntity?): String{
                return ""
            }
        })
        // The struck-through original price is hidden unless it exceeds the current price; for
        // example, 99 against 99 hides it.
        holder.setText(R.id.tvLabel, item.labelsText)
            .setText(R.id.tvName, item.name)
            .setText(R.id.tvHour, "${item.courseStatistic.periodCount}课时")
            .setText(R.id.tvNumber,"${StringUtil.getCommentNum(item.courseStatistic.applyCount) }人已学")
            .setText(R.id.tvOriginalPrice, SpanUtil.getStrikethroughText("原价:¥${ item.originalPrice.format() }"))
            .setGone(R.id.tvOriginalPrice, item.originalPrice<=item.price)

        // In welfare mode a non-null coupon price takes precedence over the welfare price;
        // otherwise only the plain price is shown.
        if (isWelfareCourse){
            if (item.afterCouponPrice != null) {
                // The last argument matches the prefix length of each text: 4 characters here, 5
                // for the welfare prefix and 1 for the bare currency sign.
                holder.setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("劵后价¥${ item.afterCouponPrice.format() }",  12,0, 4))
            } else {
                holder.setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("福利价:¥${ item.price.format() }",  12,0, 5))
            }
        }else{
            holder.setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥${ item.price.format() }",  12,0, 1))
        }
    }

    fun isWelfareCourse(): Boolean {
        return isWelfareCourse
    }

    fun setWelfareCourse(isWelfareCourse: Boolean) {
        this.isWelfareCourse = isWelfareCourse
    }
}
