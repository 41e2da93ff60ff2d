/*
 * Binds one invitation record per row: the phone in parentheses, the creation time, a shortened
 * name, the unlock amount and the avatar. Taps on the avatar, the name and llMsg reach the
 * adapter's child click listener.
 */
package com.bralatec.module_my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.InvitationDetailEntity
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.formatFloat
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_login.R

class FissionDetailsAdapter : BaseQuickAdapter<InvitationDetailEntity, BaseViewHolder>(R.layout.my_adapter_fission_details) {
    init {
        addChildClickViewIds(R.id.ivAvatar)
        addChildClickViewIds(R.id.tvName)
        addChildClickViewIds(R.id.llMsg)
    }

    override fun convert(holder: BaseViewHolder, item: InvitationDetailEntity) {
        // A null createTime is formatted as 0. The name passes through ellipsisTextV2 with 15 and
        // "***" before it is shown.
        holder.setText(R.id.tvPhone, "(${item.mobile})")
            .setText(R.id.tvTime, DateUtil.formatDateAndTime(item.createTime ?: 0))
            .setText(R.id.tvName, StringUtil.ellipsisTextV2(item.name, 15, "***"))
            .setText(R.id.tvCoin, item.unlockAmount?.formatFloat())
        holder.getView<PendantAvatarWrapperLayout>(R.id.ivAvatar)
            .displayAvatar(item.avatar)
    }
}
