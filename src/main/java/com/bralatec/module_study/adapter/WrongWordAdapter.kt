/*
 * Lists words as plain strings. At most one position, given by maxEllipseIndex, shows an ellipsis
 * glyph instead of its word. setMaxEllipseIndex sets that position and, if asked, redraws the
 * list.
 */
package com.bralatec.module_study.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.module_study.R

class WrongWordAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.study_adapter_wrong_word) {

    private var maxItemWidth = -1
    /**
     * -1 means no row is replaced with the ellipsis.
     */
    private var maxEllipseIndex = -1

    /**
     * Passing false for notify lets a caller change the index and refresh later, for example
     * together with new data.
     */
    fun setMaxEllipseIndex(index: Int, notify: Boolean) {
        maxEllipseIndex = index
        if (notify) {
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // Compares against the live adapter position. With index 5, the sixth row shows the
        // ellipsis and every other row shows its word.
        if (maxEllipseIndex >= 0 && holder.bindingAdapterPosition == maxEllipseIndex) {
            holder.setText(R.id.tvWord, "⋯")
        } else {
            holder.setText(R.id.tvWord, item)
        }
    }

    private fun computeMaxWidth(textView: TextView, itemView: View): Int {
        val paint = textView.paint
        // The width is twenty times the measured width of "A" in the view's paint, plus the item's
        // horizontal padding and left margin. The cast requires MarginLayoutParams on the item
        // view.
        val textWidth = paint.measureText("A") * 20
        val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
        return (textWidth + itemView.paddingLeft + itemView.paddingRight + params.leftMargin).toInt()
    }
}
