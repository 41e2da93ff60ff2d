/*
 * Extends BaseQuickAdapter with one checked item, held in checkedItem, which only this adapter's
 * methods can set. checkItem redraws just the old and new rows. The replace, update and clear
 * methods refresh the whole list. Subclasses call isItemChecked while binding rows; it matches
 * BaseEntity items by idString and other items by equals.
 */
package com.bralatec.lib_common.utils

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.base.BaseEntity

abstract class BaseSelectionAdapter0<T,VH :BaseViewHolder>(
    data: MutableList<T>?,
    @LayoutRes layoutResId: Int
) : BaseQuickAdapter<T, VH>(layoutResId, data) {

    var checkedItem: T? = null
        private set

    /**
     * Keeps the current checked item if all still contains it; otherwise it takes item, which may
     * be null, and redraws every row.
     */
    fun replaceCheckedItemIfChanged(all: List<T>, item: T?) {
        val firstItem = checkedItem
        if (firstItem != null && all.contains(firstItem)) {
            return
        }
        checkedItem = item

        notifyDataSetChanged()
    }

    fun updateCheckedItems(item: T?, refreshUi: Boolean = true) {
        checkedItem = item
        if (refreshUi) {
            notifyDataSetChanged()
        }
    }

    fun notifyItemChanged(item: T) {
        val itemPosition = getItemPosition(item)

        if (itemPosition >= 0) {
            // Adds headerLayoutCount because adapter positions count header rows first; an item
            // not found (-1) is skipped.
            notifyItemChanged(itemPosition + headerLayoutCount, "")
        }
    }

    fun clearCheckedItems() {
        checkedItem = null

        notifyDataSetChanged()
    }

    /**
     * Checking the item that is already checked does nothing, so a repeated tap causes no redraw;
     * the comparison here is equals, not isItemEqual.
     */
    fun checkItem(position: Int, item: T) {
        if (checkedItem != null) {
            if (checkedItem != item) {
                val old = checkedItem!!
                checkedItem = item
                notifyItemChanged(old)
                notifyItemChanged(item)
            }
        } else {
            checkedItem = item
            notifyItemChanged(item)
        }
    }

    protected fun isItemChecked(item: T): Boolean {
        if (item == checkedItem) {
            return true
        } else if (checkedItem != null) {
            return isItemEqual(item, checkedItem!!)
        }

        return false
    }

    protected open fun isItemEqual(item1: T, item2: T): Boolean {
        if (item1 is BaseEntity && item2 is BaseEntity) {
            return item1.idString == item2.idString
        }

        return item1 == item2
    }
}
