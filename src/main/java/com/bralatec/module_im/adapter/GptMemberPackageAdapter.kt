/*
 * Renders the membership package cards as a horizontal grid, three cards to a row, and highlights
 * the one card that equals `selectEntity`. Each bind sizes the card to the screen. It fills in the
 * name, the paid price as built by `formatPrice`, and a struck-through original price. It then
 * sets the border, background and selected state from whether the item equals the current
 * selection. Assigning `selectEntity` rebinds every row, so the old card and the new card both
 * redraw.
 */
package com.bralatec.module_im.adapter

import android.text.SpannableStringBuilder
import android.widget.ImageView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.ruffian.library.widget.RLinearLayout
import com.bralatec.lib_base.bean.gpt.GptVipCardEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.SpanUtil

class GptMemberPackageAdapter: BaseQuickAdapter<GptVipCardEntity, BaseViewHolder>(R.layout.im_adapter_gpt_member_package, null) {

    /**
     * Compared with `==` in `convert`, so matching follows `GptVipCardEntity`'s equality;
     * `notifyDataSetChanged` runs on every assignment, including null or the same value.
     */
    var selectEntity: GptVipCardEntity? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: GptVipCardEntity) {
        // three cards per row
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            // Subtracts 56dp of margins before splitting the width; e.g. 1080px wide at density 3
            // gives (1080 - 168) / 3 = 304px per card.
            width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(56f)) / 3
        }

        holder.getView<ImageView>(R.id.ivTag).load(item.tagImage, 0, 0, 0, true, true)

        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvPrice, formatPrice(item.pricePaid))
            .setText(R.id.tvOriginalPrice, SpanUtil.getStrikethroughText("¥${item.price.format(2)}"))
            .setVisible(R.id.tvOriginalPrice, item.pricePaid < item.price)
            .setGone(R.id.ivTag, !item.enableTag || !item.selected)
            .setGone(R.id.tvBought, item.selected)

        val layout = holder.getView<RLinearLayout>(R.id.llPackage)
        layout.helper.apply {
            // The pressed colors and `isSelected` are reset on every bind, so a recycled card
            // never keeps another row's highlight.
            borderColorPressed = if (selectEntity == item) ColorUtils.getColor(R.color.color_ff7385) else ColorUtils.getColor(R.color.color_EDEDEE)
            backgroundColorPressed = if (selectEntity == item) ColorUtils.getColor(R.color.color_ff7385_10) else ColorUtils.getColor(R.color.color_white)
        }
        layout.isSelected = selectEntity == item
    }

    private fun formatPrice(price: Float): SpannableStringBuilder {
        val priceString = price.format(0)
        // When the point sits after at least one digit, the integer part is bold and the fraction
        // is 16sp; e.g. "12.50" becomes a bold "12" plus ".50". Without a point, the whole string
        // is bold.
        val pointIndex = priceString.indexOf(".")
        return SpanUtils.with(null)
            .append("¥")
            .setFontSize(16, true)
            .run {
                if (pointIndex > 0) {
                    append(priceString.substring(0, pointIndex)).setBold()
                    append(priceString.substring(pointIndex, priceString.length)).setFontSize(16, true)
                } else {
                    append(priceString).setBold()
                }
                create()
            }
    }
}
