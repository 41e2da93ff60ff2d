/*
 * Renders membership cards three to a row, each showing its name, paid price, struck-through
 * original price and discount tag. selectEntity holds the one highlighted card, and setting it
 * redraws every row. convert compares each item with it using == to choose the pressed border
 * color and the selected state of llPackage.
 */
package com.bralatec.module_my.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.bralatec.lib_base.bean.member.ContextVipCardEntity
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.module_login.R

class ContextVipAdapter : BaseQuickAdapter<ContextVipCardEntity, BaseViewHolder>(R.layout.my_adapter_context_vip_card) {
    var selectEntity: ContextVipCardEntity? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: ContextVipCardEntity) {
        val layoutParams = holder.itemView.layoutParams
        // Three cards share the screen width minus 56dp. For example, a 1080px screen at density 3
        // gives (1080 - 168) / 3 = 304px per card.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(56f)) / 3
        holder.itemView.layoutParams = layoutParams
        // The original price shows only when it is above the paid price, and the tag only when
        // both discount and priceDiscount are positive.
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvPrice, formatPrice(item.pricePaid))
            .setText(R.id.tvOriginalPrice, SpanUtil.getStrikethroughText("¥${item.originalPrice.format(2)}"))
            .setVisible(R.id.tvOriginalPrice, item.pricePaid < item.originalPrice)
            .setVisible(R.id.tvTag, item.discount > 0 && item.priceDiscount > 0)
            .setText(R.id.tvTag, "${item.discount.format()}折 省${item.priceDiscount.format()}元")
        val view = holder.getView<RLinearLayout>(R.id.llPackage)
        view.helper
            .setBorderColorPressed(if (selectEntity == item) Color.parseColor("#F1E8D7") else Color.parseColor("#2D2F33"))
        view.isSelected = selectEntity == item
    }

    /**
     * Builds ¥ plus the price from format(0). If a dot appears after the first character, the
     * integer part is bold and the dot and fraction use 16dp, so "12.5" gives a bold "12" followed
     * by ".5". Otherwise the whole string is bold.
     */
    private fun formatPrice(price: Float): SpannableStringBuilder {
        val priceStr = price.format(0)
        val dot = priceStr.indexOf(".")
        return SpanUtils.with(null)
            .append("¥")
            .setFontSize(16, true)
            .run {
                if (dot > 0) {
                    append(priceStr.substring(0, dot)).setBold()
                        .append(priceStr.substring(dot, priceStr.length)).setFontSize(16, true)
                } else {
                    append(priceStr).setBold()
                }
            }
            .create()
    }
}
