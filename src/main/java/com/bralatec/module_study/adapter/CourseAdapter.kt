/*
 * Binds a course card whose name style and price wording depend on isWelfareCourse. Welfare cards
 * take the DAILY_BENEFIT text style and show a coupon price or a 福利价 price. Other cards take
 * SELF_COURSE and the plain price.
 */
package com.bralatec.module_study.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.widget.StarBar
import com.bralatec.module_study.R

class CourseAdapter : BaseQuickAdapter<CourseEntity, BaseViewHolder>(R.layout.study_adapter_course) {

  /**
   * Applies to every row. Rows already bound keep their styling until they are rebound, so set it
   * before the list is filled or refresh afterwards.
   */
  var isWelfareCourse: Boolean = false

  override fun convert(holder: BaseViewHolder, item: CourseEntity) {
    holder.getView<ImageView>(R.id.ivImage).load(
      item.cover,
      R.mipmap.common_video_placeholder,
      R.mipmap.common_video_placeholder,
      R.mipmap.common_video_placeholder,
      false
    )
    holder.getView<StarBar>(R.id.startBar).setStarMark(item.degreeOfDifficulty)
    val nameTextView = holder.getView<TextView>(R.id.tvName)
    // Bold is set on every bind, so a recycled view starts from the same typeface before
    // createStyleText styles the name.
    nameTextView.setTypeface(null, Typeface.BOLD)

    if (isWelfareCourse) {
      SpanUtil.createStyleText(nameTextView, item.name, item.getTextStyle("DAILY_BENEFIT"))
    } else {
      SpanUtil.createStyleText(nameTextView, item.name, item.getTextStyle("SELF_COURSE"))
    }

    holder.setText(R.id.tvLabel, item.getLabelsText())
      .setText(R.id.tvHour, item.courseStatistic.periodCount.toString() + "课时")
      .setText(R.id.tvNumber, StringUtil.getCommentNum(item.courseStatistic.applyCount) + "人已学")
      .setText(R.id.tvOriginalPrice, SpanUtil.getStrikethroughText("原价:¥" + item.originalPrice.format()))
      .setGone(R.id.tvOriginalPrice, item.originalPrice <= item.price)

    if (isWelfareCourse) {
      // Only welfare cards look for a coupon price. Other cards always show the plain price, even
      // when a coupon applies.
      val afterCouponPrice = item.getAfterCouponPrice()
      if (afterCouponPrice != null) {
        holder.setText(
          R.id.tvPrice,
          SpanUtil.getAbsoluteSizeText("劵后价¥" + afterCouponPrice.format(), 12, 0, 4)
        )
      } else {
        // End index 5 spans the five-character prefix 福利价:¥, while the coupon branch uses 4 and
        // the plain branch 1, each matching its own prefix.
        holder.setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("福利价:¥" + item.price.format(), 12, 0, 5))
      }
    } else {
      holder.setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥" + item.price.format(), 12, 0, 1))
    }
  }
}
