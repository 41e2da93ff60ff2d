/*
 * Binds VIP card offers, with selectEntity marking the card the user has chosen. The border colour
 * and the check box follow that choice, and setting it redraws every row. The price line is built
 * with SpanUtils: its label and amount switch to the price difference when the item is flagged
 * selected and has priceDiff. A countdown runs only for selected items with a positive time limit.
 * stopCountDown stops the countdowns in the rows currently on screen.
 */
package com.bralatec.module_study.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RConstraintLayout
import com.bralatec.lib_base.bean.member.VipCardEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.widget.CountDownTextView
import com.bralatec.module_study.R

class VipCardAdapter :
    BaseQuickAdapter<VipCardEntity, BaseViewHolder>(R.layout.study_adapter_vip_card, null) {

    var selectEntity: VipCardEntity? = null
        set(selectEntity) {
            field = selectEntity
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: VipCardEntity) {
        //基本信息
        val cl = holder.getView<RConstraintLayout>(R.id.clVipCard)
        // The pressed-state border and the selected state follow whether this item equals
        // selectEntity, compared with equals.
        cl.helper.borderColorPressed = if (selectEntity == item)
            ColorUtils.getColor(R.color.color_ff7385) else ColorUtils.getColor(R.color.color_E8E8E8)
        cl.isSelected = selectEntity == item

        holder.getView<ImageView>(R.id.ivCover).apply { scaleType = ImageView.ScaleType.CENTER_CROP }.load(item.thumb)

        // tvCurrent is gone for unpaid items. ivSelect is shown only when the item's own selected
        // flag is set, and its image reflects the adapter's selectEntity.
        holder.setGone(R.id.tvCurrent, !item.paid)
            .setVisible(R.id.ivSelect, item.selected)
            .setImageResource(
                R.id.ivSelect,
                if (selectEntity == item) R.drawable.check_box_on else R.drawable.check_box_off
            )
            .setText(
                R.id.tvOriginalPrice,
                SpanUtil.getStrikethroughText("原价:¥${format(item.originalPrice)}")
            )

        val tvPrice = holder.getView<TextView>(R.id.tvPrice)
        val tags = context.resources.getColor(R.color.color_ff7385)

        val builder = StringBuilder()
        // The price difference is used only when the item is selected and priceDiff is non-null. A
        // selected item with a null priceDiff falls back to the promotional label and the regular
        // price.
        val price = if (item.selected && item.priceDiff != null) {
            builder.append("补差额:")
            item.priceDiff
        } else {
            builder.append("限期推广:")
            item.price
        }
        // Each SpanUtils setter styles the segment appended just before it, so both the label and
        // the currency sign are 12sp.
        val spannableStringBuilder: SpanUtils =
            SpanUtils.with(tvPrice).append(builder.toString()).setFontSize(12, true)
                .append("¥").setFontSize(12, true)
        // Applies the accent colour to the currency sign for selected items.
        if (item.selected) spannableStringBuilder.setForegroundColor(tags)
        spannableStringBuilder.append(format(price))
        // Colours the amount segment, which was appended just before.
        if (item.selected) spannableStringBuilder.setForegroundColor(tags)
        // Because the builder was created with tvPrice, create applies the built text to that
        // view.
        spannableStringBuilder.create()

        val tvCountDown = holder.getView<CountDownTextView>(R.id.tvCountDown)
        val frameLayout = holder.getView<FrameLayout>(R.id.flCountDown)
        if (item.selected) {
            // A time limit of zero or less hides the countdown. The stop calls matter because
            // holders are recycled, and without them a countdown started for an earlier item would
            // keep running in this row.
            if (item.currentTimeLimit > 0) {
                frameLayout.visibility = View.VISIBLE
                tvCountDown.start(item.currentTimeLimit)
            } else {
                frameLayout.visibility = View.GONE
                tvCountDown.stop()
            }
        } else {
            frameLayout.visibility = View.GONE
            tvCountDown.stop()
        }
    }

    //停止倒计时
    fun stopCountDown(recyclerView: RecyclerView) {
        //停止所有可见的时间倒计时
        val children = recyclerView.childCount
        // Only views currently attached as children are reached here. The safe call skips any
        // child without a countdown view.
        for (i in 0 until children) {
            val child: View = recyclerView.getChildAt(i)
            val tvCountDown = child.findViewById<CountDownTextView>(R.id.tvCountDown)
            tvCountDown?.stop()
        }
    }
}
