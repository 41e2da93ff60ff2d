/*
 * Draws one indicator dot per guide page and marks the dot at currentIndex as selected.
 */
package com.bralatec.module_study.activity.beginner

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.module_study.R

class IndicatorAdapter :
    BaseQuickAdapter<BeginnerGuideItem, BaseViewHolder>(R.layout.layout_item_beginner_guide_indicator) {

    /**
     * Setting this rebinds every dot, so both the old and the new selected dot update.
     */
    var currentIndex = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: BeginnerGuideItem) {
        // Compares against the holder's adapter position; an item layout without vIndicator is
        // skipped.
        holder.getViewOrNull<View>(R.id.vIndicator)?.isSelected =
            holder.bindingAdapterPosition == currentIndex
    }
}
