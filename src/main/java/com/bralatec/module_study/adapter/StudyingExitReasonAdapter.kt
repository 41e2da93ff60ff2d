/*
 * Lists reasons for leaving word learning, each with a checkbox, and lets the user tick up to
 * three of them. mSelected holds the ticked reasons; convert reads it to draw each checkbox, and
 * checkOrRemoveReason changes it and redraws the list.
 */
package com.bralatec.module_study.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.WordLearningExitReasonEntity
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.module_study.R
import java.util.ArrayList

class StudyingExitReasonAdapter(data: MutableList<WordLearningExitReasonEntity>):
    BaseQuickAdapter<WordLearningExitReasonEntity, BaseViewHolder>(R.layout.study_adapter_studying_exit_reason,data) {

    val mSelected = ArrayList<WordLearningExitReasonEntity>()

    init {
        // Registering ivSelect lets the child click listener receive checkbox taps.
        addChildClickViewIds(R.id.ivSelect)
    }

    override fun convert(holder: BaseViewHolder, item: WordLearningExitReasonEntity) {
        holder.setText(R.id.tvReason,item.reasonContent)
            .setImageResource(R.id.ivSelect, if(mSelected.contains(item)) R.drawable.check_box_on else R.drawable.check_box_off)
    }

    /**
     * A ticked reason is always removed. A new one is added only while fewer than three are
     * ticked; otherwise a toast is shown and nothing changes.
     */
    fun checkOrRemoveReason( reason: WordLearningExitReasonEntity){
        if (mSelected.contains(reason)) {
            mSelected.remove(reason)
            notifyDataSetChanged()
        }else{
            if(mSelected.size < 3){
                mSelected.add(reason)
                notifyDataSetChanged()
            }else{
                ToastUtil.showCenter("最多选择3项")
            }
        }
    }
}
