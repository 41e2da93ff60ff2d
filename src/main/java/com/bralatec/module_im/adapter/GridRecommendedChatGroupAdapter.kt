/*
 * Binds the recommended chat-group grid cells using a dark or light layout chosen once at
 * construction. Each cell shows the group name, a type label whose background marks it public or
 * private, and the members' avatars. An action button reads "Chat" for joined groups and "Join"
 * otherwise, with theme-specific colors and backgrounds. Taps on the action, name and content
 * views are registered as child clicks, so they reach whatever child-click listener is set on the
 * adapter rather than being handled here.
 */
package com.bralatec.module_im.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.bean.user.SimpleUserEntity
import com.bralatec.lib_common.widget.NinePatchAvatarView

/**
 * `isDark` picks the layout here and the colors and backgrounds in `convert`, so the two always
 * match for one adapter instance.
 */
class GridRecommendedChatGroupAdapter(private val isDark : Boolean) : BaseQuickAdapter<ChatGroupEntity, BaseViewHolder>(
    if(isDark) R.layout.im_group_find_more_grid_dark  else R.layout.im_group_find_more_grid
) {
    /**
     * Only these three view ids raise child-click events; other views in the cell are not
     * registered here.
     */
    init {
        addChildClickViewIds(R.id.im_group_agreement)
        addChildClickViewIds(R.id.im_group_find_name)
        addChildClickViewIds(R.id.im_group_content)
    }


    override fun convert(holder: BaseViewHolder, item: ChatGroupEntity) {

        val groupHeadForm = holder.getView<NinePatchAvatarView>(R.id.im_group_find_photo)
        val groupNameView = holder.getView<TextView>(R.id.im_group_find_name)
        val groupAgreementView = holder.getView<TextView>(R.id.im_group_agreement)
        val groupTypeView = holder.getView<TextView>(R.id.im_group_type)

        var name = item.name
        groupNameView.text = name
        var extractChatGroupTypeName = item.extractChatGroupTypeName()
        groupTypeView.text = extractChatGroupTypeName

        // The background is set in both branches so a recycled cell never shows the previous
        // group's public or private style.
        if(item.isPublic()){
            groupTypeView.setBackgroundResource(R.drawable.bg_chat_group_public)
        }else{
            groupTypeView.setBackgroundResource(R.drawable.bg_chat_group_private)
        }

        // The members list is cast before it is handed to the avatar view, with 4 as the second
        // argument.
        groupHeadForm.populateGroupAvatars(item.members as List<SimpleUserEntity>, 4)
        // Every branch sets text, text color and background together, because cells are recycled
        // and any attribute left unset would keep another group's value.
        if (isDark ){
            // Joined groups get "Chat" in the dark accent color, and unjoined groups get "Join" in
            // white.
            if (item.isJoin()) {
                groupAgreementView.text = "Chat"
                groupAgreementView.setTextColor(
                    ContextCompat.getColor(
                        groupAgreementView.context,
                        R.color.color_fd596e
                    )
                )
                groupAgreementView.setBackgroundResource(R.drawable.bg_rect_chat_group_action_chat_dark)
            } else {
                groupAgreementView.setTextColor(
                    ContextCompat.getColor(
                        groupAgreementView.context,
                        R.color.colorWhite
                    )
                )
                groupAgreementView.text = "Join"
                groupAgreementView.setBackgroundResource(R.drawable.bg_rect_chat_group_action_join_dark)
            }

        }else{
            // Same split as the dark branch, using the light theme's accent color and drawables.
            if (item.isJoin()) {
                groupAgreementView.text = "Chat"
                groupAgreementView.setTextColor(
                    ContextCompat.getColor(
                        groupAgreementView.context,
                        R.color.colorAccent
                    )
                )
                groupAgreementView.setBackgroundResource(R.drawable.bg_rect_chat_group_action_chat)
            } else {
                groupAgreementView.setTextColor(
                    ContextCompat.getColor(
                        groupAgreementView.context,
                        R.color.colorWhite
                    )
                )
                groupAgreementView.text = "Join"
                groupAgreementView.setBackgroundResource(R.drawable.bg_rect_chat_group_action_join)
            }
        }
    }

}
