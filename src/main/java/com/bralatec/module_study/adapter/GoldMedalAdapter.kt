/*
 * Lists gold-medal courses with cover, name, price and a struck-out original price, and collapses
 * the list to its first two courses until it is expanded. The visible count comes from
 * getDefItemCount. setExpand keeps the RecyclerView in step by reporting the rows after the second
 * as inserted or removed.
 */
package com.bralatec.module_study.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.module_study.R

class GoldMedalAdapter : BaseQuickAdapter<CourseEntity, BaseViewHolder>(
    R.layout.study_adapter_gold_medal_course
) {

    /**
     * When false, at most two rows are shown.
     */
    private var isExpand = false

    override fun convert(holder: BaseViewHolder, item: CourseEntity) {
        holder.getView<ImageView>(R.id.ivImage).apply { scaleType = ImageView.ScaleType.CENTER_CROP }.load(
            item.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            false
        )
        // The original price appears only when it is higher than the current price.
        holder.setText(R.id.tvName, item.name)
            .setText(
                R.id.tvOriginalPrice,
                SpanUtil.getStrikethroughText("原价:\u00A5${item.originalPrice.format()}")
            )
            .setGone(R.id.tvOriginalPrice, item.originalPrice <= item.price)
            .setText(
                R.id.tvPrice,
                SpanUtil.getAbsoluteSizeText("\u00A5${item.price.format()}", 12, 0, 1)
            )
    }

    /**
     * With 5 courses this returns 2 when collapsed and 5 when expanded. Lists of two or fewer
     * courses are always shown in full.
     */
    override fun getDefItemCount(): Int {
        val itemCount = data.size
        if (itemCount > 2) {
            return if (isExpand) data.size else 2
        }
        return itemCount
    }

    /**
     * Calling it with the current state returns early, which avoids duplicate range notifications.
     * For example, expanding 5 courses inserts 3 rows starting at position 2.
     */
    fun setExpand(expand: Boolean) {
        if (this.isExpand == expand) {
            return
        }
        this.isExpand = expand
        val itemCount = data.size
        if (itemCount > 2) {
            if (expand) {
                notifyItemRangeInserted(2, itemCount - 2)
            } else {
                notifyItemRangeRemoved(2, itemCount - 2)
            }
        }
    }
}
