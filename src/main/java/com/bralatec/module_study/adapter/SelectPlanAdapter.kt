/*
 * Lists study targets by name, colouring the one whose id equals currentTargetId in color_FF7385
 * and all others in color_333. The adapter works on a mutable copy of targetList, so changes to
 * the adapter's own data do not alter targetList.
 */
package com.bralatec.module_study.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.module_study.R

class SelectPlanAdapter(
    val targetList: List<StudyTargetEntity>,
    private val currentTargetId: String?
) :
    BaseQuickAdapter<StudyTargetEntity, BaseViewHolder>(R.layout.study_adapter_select_plan, targetList.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: StudyTargetEntity) {
        holder.setText(R.id.tvTarget, item.name)

        if (item.id == currentTargetId) {
            holder.setTextColor(R.id.tvTarget, ContextCompat.getColor(context, R.color.color_FF7385))
        } else {
            holder.setTextColor(R.id.tvTarget, ContextCompat.getColor(context, R.color.color_333))
        }
    }
}
