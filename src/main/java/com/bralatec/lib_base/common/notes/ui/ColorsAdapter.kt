/*
 * Binds ColorItem rows into the notes style color item layout and paints each row's background
 * with the item's color. The adapter starts with null data and keeps spanCount for callers. The
 * payload bind runs the base bind first, then forces the row visible.
 */
package com.bralatec.lib_base.common.notes.ui

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.bralatec.lib_base.common.notes.ui.data.ColorItem
import com.bralatec.lib_common.R
import com.bralatec.lib_common.databinding.LayoutNotesStyleColorItemBinding
import com.bralatec.lib_common.utils.BaseSelectionAdapter0

class ColorsAdapter(val spanCount: Int) :
    BaseSelectionAdapter0<ColorItem, BaseDataBindingHolder<LayoutNotesStyleColorItemBinding>>(
        null, R.layout.layout_notes_style_color_item
    ) {

    override fun convert(holder: BaseDataBindingHolder<LayoutNotesStyleColorItemBinding>, item: ColorItem) {
        // toInt keeps the low 32 bits of the Long, so 0xFF4FD9AF becomes the ARGB int the view
        // expects.
        holder.itemView.setBackgroundColor(item.color.toInt())
        updateCheckStatus(holder, item)
    }

    override fun convert(holder: BaseDataBindingHolder<LayoutNotesStyleColorItemBinding>, item: ColorItem, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        holder.itemView.visibility = View.VISIBLE
        updateCheckStatus(holder, item)
    }

    override fun isItemEqual(item1: ColorItem, item2: ColorItem): Boolean {
        // Two items with the same color count as equal without consulting the base rule.
        if (item1.color == item2.color) return true

        return super.isItemEqual(item1, item2)
    }

    private fun updateCheckStatus(holder: BaseDataBindingHolder<LayoutNotesStyleColorItemBinding>, item: ColorItem) {

    }
}
