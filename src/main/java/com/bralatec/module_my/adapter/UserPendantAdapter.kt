/*
 * Lists avatar pendants, drawing each one over the same avatar string passed in and marking the
 * worn one with ivWearing. selectItem marks the chosen row through an == comparison. Assigning
 * selectItem or avatar does not redraw anything, so the caller refreshes the list afterwards.
 */
package com.bralatec.module_my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RConstraintLayout
import com.bralatec.lib_base.bean.points.AvatarPendantEntity
import com.bralatec.lib_common.widget.EqualPendantAvatarLayout
import com.bralatec.module_login.R

class UserPendantAdapter(avatar: String) : BaseQuickAdapter<AvatarPendantEntity, BaseViewHolder>(R.layout.my_adapter_user_pendant) {
    var selectItem: AvatarPendantEntity? = null
    var avatar = avatar

    init {
        addChildClickViewIds(R.id.rlItem)
    }

    override fun convert(holder: BaseViewHolder, item: AvatarPendantEntity) {
        holder.setVisible(R.id.ivWearing, item.isWearing)
            .setText(R.id.tvName, item.title)
        holder.getView<EqualPendantAvatarLayout>(R.id.elPendantImage).displayAvatar(avatar, item.wearImage)
        holder.getView<RConstraintLayout>(R.id.rclItem).isSelected = selectItem == item
    }
}
