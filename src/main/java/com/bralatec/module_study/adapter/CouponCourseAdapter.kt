/*
 * Binds a course card for coupon lists: cover, difficulty stars, labels, name, lesson and learner
 * counts, and prices. The price line shows the coupon price when getAfterCouponPrice returns one,
 * and the plain price otherwise.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.widget.StarBar
import com.bralatec.module_study.R

class CouponCourseAdapter : BaseQuickAdapter<CourseEntity, BaseViewHolder>(R.layout.study_adapter_coupon_course) {

    override fun convert(holder: BaseViewHolder, item: CourseEntity) {
        holder.getView<ImageView>(R.id.ivImage).load(
            item.cover, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, false
        )
        holder.getView<StarBar>(R.id.startBar).setStarMark(item.degreeOfDifficulty)
        holder.setText(R.id.tvLabel, item.getLabelsText())
            .setText(R.id.tvName, item.name)
            .setText(R.id.tvHour, item.courseStatistic.periodCount.toString() + "课时")
            .setText(R.id.tvNumber, StringUtil.getCommentNum(item.courseStatistic.applyCount) + "人已学")
            .setText(R.id.tvOriginalPrice, SpanUtil.getStrikethroughText("原价:¥" + item.originalPrice.format()))
            .setGone(R.id.tvOriginalPrice, item.originalPrice <= item.price)
        val afterCouponPrice = item.getAfterCouponPrice()
        if (afterCouponPrice != null) {
            // The range 0..4 spans exactly the four-character prefix 劵后价¥, just as 0..1 spans ¥
            // below. Editing either prefix means editing its end index too.
            holder.setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("劵后价¥" + afterCouponPrice.format(), 12, 0, 4))
        } else {
            holder.setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥" + item.price.format(), 12, 0, 1))
        }
    }
}
