/*
 * Lists study targets as labels, with at most one selected. mSelected holds that item, and null
 * means none is selected. Assigning it redraws all rows, so the previously selected label loses
 * its selected state.
 */
package com.bralatec.module_my.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.module_login.R

class StudyTargetLabelAdapter : BaseQuickAdapter<StudyTargetEntity, BaseViewHolder>(R.layout.my_adapter_study_targer_label) {
    var mSelected: StudyTargetEntity? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        addChildClickViewIds(R.id.tvName)
    }

    override fun convert(holder: BaseViewHolder, item: StudyTargetEntity) {
        holder.setText(R.id.tvName, item.name)
        holder.getView<TextView>(R.id.tvName).isSelected = isSelected(item)
    }

    fun isSelected(item: StudyTargetEntity): Boolean {
        // Compares with ==, so a match follows StudyTargetEntity's equals.
        return mSelected == item
    }
}
