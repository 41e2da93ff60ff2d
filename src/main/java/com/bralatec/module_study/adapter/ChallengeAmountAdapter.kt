/*
 * Lists challenge records with their amount and completion time, and marks the record whose id
 * matches selected with a checked box.
 */
package com.bralatec.module_study.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_common.utils.DateUtil
import com.bralatec.module_study.R

class ChallengeAmountAdapter : BaseQuickAdapter<StudyEarnChallengeEntity, BaseViewHolder>(R.layout.study_adapter_challenge_amount, null) {
    var selected: StudyEarnChallengeEntity? = null
        set(value) {
            // Assigning selected redraws every row, so the previously checked row is cleared
            // without its position being tracked.
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: StudyEarnChallengeEntity) {
        // A null gainedChallengeAmount is shown as 0. The match is by id, so a different instance
        // with the same id still shows as checked.
        holder.setText(R.id.tvAmount, "挑战金：${item.gainedChallengeAmount ?: "0"}元")
            .setText(R.id.tvTime, "完成时间：${DateUtil.getDateStr(item.updateTime, "yyyy-MM-dd HH:mm")}")
            .setImageResource(R.id.ivSelect, if (item.id == selected?.id) R.drawable.check_box_on else R.drawable.check_box_off)
    }
}
