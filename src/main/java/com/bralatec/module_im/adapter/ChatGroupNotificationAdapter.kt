/*
 * Renders each group-join notification row and picks the visible action area from the request
 * status and the current user's role. Every bind first hides all status-specific views, because
 * rows are recycled, and then shows only those that match the status. For PENDING, TIMEOUT, REJECT
 * and PASS, the role comes from comparing the group's adminUserId with the current Long user id.
 * For AGREE, it instead compares the request's user id with the current user id as a String. The
 * init block registers the child views whose taps are forwarded to the adapter's child-click
 * listener.
 */
package com.bralatec.module_im.adapter

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.ruffian.library.widget.RImageView
import com.bralatec.lib_base.bean.message.GroupChatNoticeEntity
import com.bralatec.lib_base.helper.UserProfileUtils
import com.bralatec.lib_base.util.DateUtilV2
import com.bralatec.lib_common.utils.BaseGlideRequestHelper
import com.bralatec.lib_common.widget.NinePatchAvatarView

/**
 * Rows come from GroupChatNoticeEntity items. The layout id is supplied by the caller and must
 * contain every view id looked up in convert.
 */
class ChatGroupNotificationAdapter(
    layoutResId: Int,
    data: MutableList<GroupChatNoticeEntity>?
) :
    BaseQuickAdapter<GroupChatNoticeEntity, BaseViewHolder>(layoutResId, data) {
    /**
     * The time, group name, content and group avatars are always set. The status branch then sets
     * the name line and reveals one action container.
     */
    override fun convert(baseViewHolder: BaseViewHolder, item: GroupChatNoticeEntity) {
        // 根据自定义的item视图，布局item的UI
        val groupNotifyTime: TextView = baseViewHolder.getView(R.id.im_group_notify_time)

        val groupNotifyName: TextView = baseViewHolder.getView(R.id.im_group_notify_tip_name)
        val groupNotifyPhoto: NinePatchAvatarView = baseViewHolder.getView(R.id.im_group_notify_photo)
        val groupName: TextView = baseViewHolder.getView(R.id.im_group_name)
        val groupContent: TextView = baseViewHolder.getView(R.id.im_group_content)
        val FriendPhoto: RImageView = baseViewHolder.getView(R.id.im_group_notify_friend_photo)
        val groupApplyLinear: LinearLayout = baseViewHolder.getView(R.id.im_group_apply_linear)
        val groupRefuseLinear: LinearLayout = baseViewHolder.getView(R.id.im_group_refuse_linear)
        val adminRejectLinear: LinearLayout = baseViewHolder.getView(R.id.imLinAdminReject)
        val adminAgreeLinear: LinearLayout = baseViewHolder.getView(R.id.im_lin_admin_agree)
        val groupAgreementLinear: LinearLayout = baseViewHolder.getView(R.id.im_group_Agreement_linear)
        val groupExpiredLinear: LinearLayout = baseViewHolder.getView(R.id.im_group_request_expired_linear)
        val groupExpiredText: TextView = baseViewHolder.getView(R.id.im_group_request_expired_tv)
        val groupWattingLinear: LinearLayout = baseViewHolder.getView(R.id.im_group_waitting_linear)

        //默认隐藏所有view
        hiddenAllView(baseViewHolder)
        //设置 时间
        groupNotifyTime.text = DateUtilV2.getTimeSpanByNow(item.updateTime.toLongOrNull() ?: 0L)
        // The safe call here allows a null chatGroup, but the lines below access chatGroup without
        // it.
        groupName.text = item.chatGroup?.name
        groupContent.text = "入群申请:${item.applyMessage}"
        //设置群成员头像
        groupNotifyPhoto.populateGroupAvatars(item.chatGroup.members ?: mutableListOf())
        val userId = UserProfileUtils.getUserIdLong()
        // For example, a PENDING item whose group admin is the viewer shows the applicant's avatar
        // and name with the apply container. Any other viewer sees the fixed self-applied text and
        // the waiting container. An unknown status clears the name text and leaves every action
        // container hidden.
        when (item.status) {
            "PENDING" -> {
                if (item.chatGroup.adminUserId == userId) {
                    showAvatarAndNickname(item, FriendPhoto, groupNotifyName)
                    groupApplyLinear.visibility = View.VISIBLE
                } else {
                    groupNotifyName.text = "我申请加入群聊"
                    groupWattingLinear.visibility = View.VISIBLE
                }
            }
            "TIMEOUT" -> {
                if (item.chatGroup.adminUserId == userId) {
                    showAvatarAndNickname(item, FriendPhoto, groupNotifyName)
                    // The expired container is right-aligned for the admin and left-aligned for
                    // the applicant. Both branches set gravity, so a recycled row never keeps the
                    // previous alignment.
                    groupExpiredLinear.setGravity(Gravity.RIGHT)
                    groupExpiredText.text = "已失效"
                } else {
                    groupNotifyName.text = "我申请加入群聊"
                    groupExpiredText.text = "请求已失效"
                    groupExpiredLinear.setGravity(Gravity.LEFT)
                }
                groupExpiredLinear.visibility = View.VISIBLE
            }
            "REJECT" -> {
                if (item.chatGroup.adminUserId == userId) {
                    showAvatarAndNickname(item, FriendPhoto, groupNotifyName)
                    adminRejectLinear.visibility = View.VISIBLE
                } else {
                    groupNotifyName.text = "我申请加入群聊"
                    groupRefuseLinear.visibility = View.VISIBLE
                }
            }
            "AGREE" -> {
                // Unlike the other branches, this decides the role from the applicant's id rather
                // than the admin id. The viewer who applied gets the avatar explicitly hidden,
                // even though hiddenAllView has already hidden it.
                if (item.user.id == UserProfileUtils.getUserIdString()) {
                    FriendPhoto.visibility = View.GONE
                    groupNotifyName.text = "我申请加入群聊"
                    groupAgreementLinear.visibility = View.VISIBLE
                } else {
                    adminAgreeLinear.visibility = View.VISIBLE
                    showAvatarAndNickname(item, FriendPhoto, groupNotifyName)
                }
            }
            "PASS" -> {
                if (item.chatGroup.adminUserId == userId) {
                    showAvatarAndNickname(item, FriendPhoto, groupNotifyName)
                    adminAgreeLinear.visibility = View.VISIBLE
                } else {
                    groupNotifyName.text = "我申请加入群聊"
                    groupAgreementLinear.visibility = View.VISIBLE
                }
            }
            else -> groupNotifyName.text = ""
        }
    }

    /**
     * Ids registered here are reported through the adapter's child-click callback. An id missing
     * from the layout gets no click.
     */
    init {
        // 在init代码块中，addChildClickViewIds()，给item内的childView设置点击事件
        addChildClickViewIds(R.id.imLinInfo)
        addChildClickViewIds(R.id.im_group_refuse)
        addChildClickViewIds(R.id.im_group_agreement)
        addChildClickViewIds(R.id.im_find_NewGroup)
        addChildClickViewIds(R.id.linUserInfo)//对方头像区域用户信息
        addChildClickViewIds(R.id.im_group_hi)
    }

    /**
     * 显示用户信息
     * @param item GroupChatNoticeEntity
     * @param ivAvatar RImageView
     * @param tvName TextView
     */
    private fun showAvatarAndNickname(
        item: GroupChatNoticeEntity,
        ivAvatar: RImageView,
        tvName: TextView
    ){
        // The avatar starts hidden after each bind, so callers rely on this method to show it
        // again.
        ivAvatar.visibility = View.VISIBLE
        BaseGlideRequestHelper.showAvatar(ivAvatar, item.user.avatar, 2)
        tvName.text = item.user.name
    }

    /**
     * Resets visibility only. Texts, gravity and the group avatar view are overwritten by convert
     * on each bind instead.
     */
    private fun hiddenAllView(baseViewHolder: BaseViewHolder) {
        //隐藏管理员拒绝 样式
        baseViewHolder.getView<View>(R.id.imLinAdminReject).visibility = View.GONE
        // 接收群聊 对方头像
        baseViewHolder.getView<View>(R.id.im_group_notify_friend_photo).visibility = View.GONE
        //待验证
        baseViewHolder.getView<View>(R.id.im_group_apply_linear).visibility = View.GONE
        //审批拒绝
        baseViewHolder.getView<View>(R.id.im_group_refuse_linear).visibility = View.GONE
        //审批同意
        baseViewHolder.getView<View>(R.id.im_lin_admin_agree).visibility = View.GONE
        //对方同意
        baseViewHolder.getView<View>(R.id.im_group_Agreement_linear).visibility = View.GONE
        //已过期
        baseViewHolder.getView<View>(R.id.im_group_request_expired_linear).visibility = View.GONE
        baseViewHolder.getView<View>(R.id.im_group_waitting_linear).visibility = View.GONE
    }

}
