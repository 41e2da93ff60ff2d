/*
 * Binds RankingEntity items into leaderboard rows with a name, a rank number, an amount ending in
 * 元 and an avatar shown through PendantAvatarWrapperLayout.
 */
package com.bralatec.module_study.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.RankingEntity
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_study.R

class RankingAdapter : BaseQuickAdapter<RankingEntity, BaseViewHolder>(R.layout.study_adapter_ranking) {
    override fun convert(holder: BaseViewHolder, item: RankingEntity) {
        val formatAmount = "${item.amount}元"
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvRanking, "${item.sort}")
            .setText(R.id.tvAmount, SpanUtil.getAbsoluteSizeText(formatAmount, 12, formatAmount.length - 1, 1))

        holder.getView<PendantAvatarWrapperLayout>(R.id.ivAvatar).displayAvatar(item.avatar)
    }
}
