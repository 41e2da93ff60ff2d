/*
 * Binds recommended chat group entities into list rows. Each row shows the group name with a
 * public or private icon, the summary, a composite avatar, up to three member avatars, a member
 * count and a Chat or Join button. Taps on the button, name and summary reach the host through the
 * adapter's child click listener, so convert only draws state. The button's text, color and
 * background depend on the global IM dark-mode flag and on whether the user has joined the group.
 */
package com.bralatec.module_im.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.bralatec.lib_base.base.AppConfigLocal
import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.bean.user.SimpleUserEntity
import com.bralatec.lib_common.utils.BaseGlideRequestHelper
import com.bralatec.lib_common.widget.NinePatchAvatarView

@SuppressLint("SetTextI18n")
class RecommendedChatGroupAdapter(
    @LayoutRes layoutResId: Int,
    data: MutableList<ChatGroupEntity>?
) : BaseQuickAdapter<ChatGroupEntity, BaseViewHolder>(layoutResId, data) {

    /**
     * Registering these ids sends taps on them to the child click listener instead of the row's
     * item click. The listener gets the tapped view's id, so it can tell the three views apart.
     */
    init {
        addChildClickViewIds(R.id.im_group_agreement)
        addChildClickViewIds(R.id.im_group_find_name)
        addChildClickViewIds(R.id.im_group_content)
    }

    override fun convert(holder: BaseViewHolder, item: ChatGroupEntity) {
        val imgAvatar: NinePatchAvatarView = holder.getView(R.id.im_group_find_photo)
        val name: TextView = holder.getView(R.id.im_group_find_name)
        val summary: TextView = holder.getView(R.id.im_group_content)
        val memberAvatar1: ImageView = holder.getView(R.id.groupMember1)
        val memberAvatar2: ImageView = holder.getView(R.id.groupMember2)
        val memberAvatar3: ImageView = holder.getView(R.id.groupMember3)
        val memberCount: TextView? = holder.getView(R.id.im_group_member_count)
        val action: TextView = holder.getView(R.id.im_group_agreement)
        name.text = item.name

        // Non-public groups get the private icon and public groups get the open icon. The icon is
        // drawn at the start of the name.
        var drawable: Drawable? = if (!item.isPublic) {
            ContextCompat.getDrawable(context, R.drawable.hxim_group_private)
        } else {
            ContextCompat.getDrawable(context, R.drawable.hxim_group_open)
        }
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first. Without this the bounds stay empty and the icon does not appear.
            drawable = drawable.apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            name.setCompoundDrawables(drawable, null, null, null)
        }
        summary.text = item.summary

        val members = item.members
        imgAvatar.populateGroupAvatars(members as List<SimpleUserEntity>, 4)

        // Rows are recycled, so each of the three slots is shown or hidden on every bind. For
        // example, a group with two members shows slots 1 and 2 and hides slot 3. A null member or
        // a null avatar URL shows the default avatar, so the previous row's picture is not left
        // behind.
        if (members.size >= 1) {
            memberAvatar1.visibility = View.VISIBLE
            if (members[0] != null) {
                if (members[0]!!.avatar != null) {
                    BaseGlideRequestHelper.showAvatar(
                        memberAvatar1,
                        members[0]!!.avatar,
                        1
                    )
                } else {
                    memberAvatar1.setImageResource(R.mipmap.common_default_avatar)
                }
            } else {
                memberAvatar1.setImageResource(R.mipmap.common_default_avatar)
            }
        } else {
            memberAvatar1.visibility = View.GONE
        }

        if (members.size >= 2) {
            if (members[1] != null) {
                if (members[1]!!.avatar != null) {
                    BaseGlideRequestHelper.showAvatar(
                        memberAvatar2,
                        members[1]!!.avatar,
                        1
                    )
                } else {
                    memberAvatar2.setImageResource(R.mipmap.common_default_avatar)
                }
            } else {
                memberAvatar2.setImageResource(R.mipmap.common_default_avatar)
            }
            memberAvatar2.visibility = View.VISIBLE
        } else {
            memberAvatar2.visibility = View.GONE
        }

        if (members.size >= 3) {
            if (members[2] != null) {
                if (members[2]!!.avatar != null) {
                    BaseGlideRequestHelper.showAvatar(
                        memberAvatar3,
                        members[2]!!.avatar,
                        1
                    )
                } else {
                    memberAvatar3.setImageResource(R.mipmap.common_default_avatar)
                }
            } else {
                memberAvatar3.setImageResource(R.mipmap.common_default_avatar)
            }
            memberAvatar3.visibility = View.VISIBLE
        } else {
            memberAvatar3.visibility = View.GONE
        }

        // The count comes from memberNum, not from the size of members. With memberNum 25 the text
        // is 25 followed by the fixed suffix.
        if (memberCount != null) {
            memberCount.text = "${item.memberNum}群成员"
        }

        // There are four styles: dark or light theme, each with joined or not joined. Joined users
        // see Chat and others see Join. Only the backgrounds and the Chat text color change with
        // the theme; Join text is white in both.
        if (AppConfigLocal.IM_DARK_MODE) {
            if (item.isJoin) {
                action.text = "Chat"
                action.setTextColor(ContextCompat.getColor(action.context, R.color.color_fd596e))
                action.setBackgroundResource(R.drawable.bg_rect_chat_group_action_chat_dark)
            } else {
                action.text = "Join"
                action.setTextColor(ContextCompat.getColor(action.context, R.color.colorWhite))
                action.setBackgroundResource(R.drawable.bg_rect_chat_group_action_join_dark)
            }
        } else {
            if (item.isJoin) {
                action.text = "Chat"
                action.setTextColor(ContextCompat.getColor(action.context, R.color.colorAccent))
                action.setBackgroundResource(R.drawable.bg_chat_group_action_chat)
            } else {
                action.text = "Join"
                action.setTextColor(ContextCompat.getColor(action.context, R.color.colorWhite))
                action.setBackgroundResource(R.drawable.bg_chat_group_action_join)
            }
        }
    }
}
