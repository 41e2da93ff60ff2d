/*
 * Binds invitation detail rows showing phone, time, unlocked amount and avatar, and switches
 * between two layouts depending on whether the invitee has a login time.
 */
package com.bralatec.module_study.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.InvitationDetailEntity
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_study.R

class InvitationDetailsAdapter : BaseQuickAdapter<InvitationDetailEntity, BaseViewHolder>(R.layout.study_adapter_invitation_details, null) {

    /**
     * Avatar, name and message area are reported through the adapter's child click listener.
     */
    init {
        addChildClickViewIds(R.id.ivAvatar)
        addChildClickViewIds(R.id.tvName)
        addChildClickViewIds(R.id.llMsg)
    }

    override fun convert(holder: BaseViewHolder, item: InvitationDetailEntity) {

        // A null createTime is formatted as 0.
        holder.setText(R.id.tvPhone,"(${item.mobile})")
            .setText(R.id.tvTime, DateUtil.formatDateAndTime(item.createTime ?: 0))
            .setText(R.id.tvAmount, "${item.unlockAmount}元")
        // With no login time the name is shortened at length 10 and only the explanation is shown.
        // With a login time the limit is 15, and the message, amount and its title are shown
        // instead.
        if (TextUtils.isEmpty(item.loginTime)) {
            holder.setText(R.id.tvName,
                StringUtil.ellipsisTextV2(item.name, 10, "***")
            ).setGone(R.id.llMsg,true)
                .setGone(R.id.tvAmount,true)
                .setGone(R.id.tvChallengeGoldTitle,true)
                .setGone(R.id.tvExplain,false)
        } else {
            holder.setText(R.id.tvName,
                StringUtil.ellipsisTextV2(item.name, 15, "***")
            ).setGone(R.id.llMsg,false)
                .setGone(R.id.tvAmount,false)
                .setGone(R.id.tvChallengeGoldTitle,false)
                .setGone(R.id.tvExplain,true)
        }
        holder.getView<PendantAvatarWrapperLayout>(R.id.ivAvatar).displayAvatar(item.avatar)
    }
}
