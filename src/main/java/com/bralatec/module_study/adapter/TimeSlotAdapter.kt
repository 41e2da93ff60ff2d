/*
 * Shows time-slot strings with one selected position, which starts at 0. Setting mSelectedItem
 * redraws every row, and each row marks its text view selected when its position matches.
 */
package com.bralatec.module_study.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.module_study.R

class TimeSlotAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.study_adapter_time_slot, null) {

    var mSelectedItem = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvName, item)
        holder.getView<TextView>(R.id.tvName).isSelected = mSelectedItem == holder.bindingAdapterPosition
    }
}
