/*
 * Binds course cards showing a cover, a name, a difficulty star bar, labels and prices, with
 * optional endless looping. When endless is true, getItemCount reports Integer.MAX_VALUE for any
 * non-empty list, getItem wraps each position back into the data with a modulo, and
 * getItemViewType gives every position the default type. convert reads each wrapped item and picks
 * one of four price texts, depending on whether a coupon price exists and whether the price is
 * above zero.
 */
package com.bralatec.module_study.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.statistic.ExposureEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.setExposureTag
import com.bralatec.lib_common.widget.StarBar
import com.bralatec.module_study.R

/**
 * 福利课程列表, endless 为 true 时循环展示数据
 */
class WelfareCourseAdapter(
    val endless: Boolean = false
) : BaseQuickAdapter<CourseEntity, BaseViewHolder>(
    R.layout.study_adapter_welfare_course
) {

    /**
     * Endless mode reports zero rows for an empty list, because getItem would otherwise compute a
     * modulo by zero. Otherwise it reports an effectively unbounded count.
     */
    override fun getItemCount(): Int {
        if (endless) {
            return if (data.isEmpty()) {
                0
            } else {
                return Integer.MAX_VALUE
            }
        }
        return super.getItemCount()
    }

    /**
     * In endless mode the position is wrapped onto the real list. For example, with 3 courses,
     * position 7 gives 7 % 3 = 1, which is the second course.
     */
    override fun getItem(position: Int): CourseEntity {
        return if (endless) {
            super.getItem(position % data.size)
        } else {
            super.getItem(position)
        }
    }

    /**
     * In endless mode this calls getDefItemViewType directly. Every virtual position then gets the
     * ordinary item type, instead of being checked against the real data size as the base
     * getItemViewType does.
     */
    override fun getItemViewType(position: Int): Int {
        return if (endless) {
            super.getDefItemViewType(position)
        } else {
            super.getItemViewType(position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: CourseEntity) {
        // Tags the card with an ExposureEntity that wraps this course. The true flag is passed on
        // to setExposureTag unchanged.
        holder.itemView.setExposureTag(ExposureEntity(103, item), true)
        holder.getView<ImageView>(R.id.ivImage).load(
            item.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            false,
            true
        )
        // Resets the name to a normal typeface on every bind, so that a typeface left on a
        // recycled view by an earlier bind does not carry over.
        holder.getView<TextView>(R.id.tvName).setTypeface(null, Typeface.NORMAL)
        holder.getView<StarBar>(R.id.startBar).setStarMark(item.degreeOfDifficulty)
        // The struck-through original price is hidden unless it is strictly above the current
        // price. For example, original 99 and price 49 shows it; 49 and 49 hides it.
        holder.setText(R.id.tvLabel, item.getLabelsText())
            .setText(R.id.tvName, SpanUtil.createStyleText(holder.getView(R.id.tvName), item.name, item.getTextStyle("DAILY_BENEFIT")))
            .setText(
                R.id.tvOriginalPrice,
                SpanUtil.getStrikethroughText("原价:¥${item.originalPrice.format()}")
            )
            .setGone(R.id.tvOriginalPrice, item.originalPrice <= item.price)
        val afterCouponPrice = item.afterCouponPrice

        // A non-null coupon price takes precedence over the plain price.
        if (afterCouponPrice != null) {
            // The numbers 0 and 5 match the five-character prefix up to and including ¥. In the
            // zero branches, 0 and 1 cover only the ¥ sign.
            if (afterCouponPrice > 0) {
                holder.setText(
                    R.id.tvPrice,
                    SpanUtil.getAbsoluteSizeText("劵后价:¥${afterCouponPrice.format()}", 11, 0, 5)
                )
            } else {
                // A coupon price of zero or less is shown as a bare amount, with no label.
                holder.setText(
                    R.id.tvPrice,
                    SpanUtil.getAbsoluteSizeText("¥${afterCouponPrice.format()}", 11, 0, 1)
                )
            }
        } else {
            // Without a coupon price, a positive price gets its own label, and zero or less is
            // shown as a bare amount.
            if (item.price > 0) {
                holder.setText(
                    R.id.tvPrice,
                    SpanUtil.getAbsoluteSizeText("福利价:¥${item.price.format()}", 11, 0, 5)
                )
            } else {
                holder.setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥${item.price.format()}", 11, 0, 1))
            }
        }
    }
}
