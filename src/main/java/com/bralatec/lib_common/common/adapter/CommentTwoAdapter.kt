/*
 * Binds one nested reply row: avatar, master badge, name, like icon, colour and count, English and
 * Chinese text, posting time, the optional reply target and selection state. A full bind draws all
 * of these, while the payload bind redraws only the like state, Chinese text and selection. Clicks
 * on four child views and long presses on the content block reach the library's item-child
 * listeners, which CommentOneAdapter forwards with the parent position.
 */
package com.bralatec.lib_common.common.adapter

import android.view.View
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.util.TimeUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout

class CommentTwoAdapter :
    BaseQuickAdapter<CommentEntity, BaseViewHolder>(R.layout.common_recycler_item_two_comment) {
    /**
     * Compared against each reply's user id to show the master badge; a value of 0 or less
     * disables that match.
     */
    var masterUserId: Long = 0

    init {
        addChildClickViewIds(
            R.id.iv_comment_child_item_recovery,
            R.id.iv_comment_child_item_reply,
            R.id.ll_comment_child_like_group,
            R.id.iv_comment_child_item_avatar
        )
        addChildLongClickViewIds(R.id.ll_comment_child_item_content)
    }

    override fun convert(holder: BaseViewHolder, item: CommentEntity) {

        val avatarLayout = holder.getView<PendantAvatarWrapperLayout>(R.id.iv_comment_child_item_avatar)
        avatarLayout.displayAvatar(item.user?.avatar)
        // A null user yields 0L through the elvis operator, which never matches because
        // masterUserId must exceed zero.
        holder.getView<View>(R.id.iv_comment_child_item_master).isVisible = item.master || (masterUserId > 0 && masterUserId == item.user?.getUserIdLong() ?: 0L)
        holder.setImageResource(R.id.iv_comment_child_item_like,
            if (item.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
        )
            .setTextColorRes(R.id.iv_comment_child_item_num, if (item.like) R.color.colorAccent else R.color.color_66)
            .setText(R.id.iv_comment_child_item_name, item.user?.name ?: "")
            .setText(R.id.iv_comment_child_item_num, item.getLikeCount().toString())
            .setText(R.id.iv_comment_child_item_content_en, item.getContentWithAt())
            .setText(R.id.iv_comment_child_item_content_cn, item.contentCn ?: "")
            .setGone(R.id.iv_comment_child_item_content_cn, item.contentCn.isNullOrBlank())
            .setText(
                R.id.iv_comment_child_item_time,
                TimeUtil.getTimeSpanByNow(item.createTime)
            )

        // Both branches set the target name, so a recycled holder never keeps a previous row's
        // name. A null replyUser hides the huf view.
        if (item.replyUser == null) {
            holder.setGone(R.id.iv_comment_child_item_huf, true)
                .setText(R.id.iv_comment_child_item_target_name, "")
        } else {
            holder.setGone(R.id.iv_comment_child_item_huf, false)
                .setText(R.id.iv_comment_child_item_target_name, item.replyUser?.name ?: "")
        }
        holder.getView<RLinearLayout>(R.id.ll_comment_child_item_content).isSelected = item.isCheck
    }

    /**
     * Runs for payload rebinds; the avatar, name, English text, time and reply target keep their
     * earlier values.
     */
    override fun convert(holder: BaseViewHolder, item: CommentEntity, payloads: List<Any>) {
        holder.setImageResource(R.id.iv_comment_child_item_like,
            if (item.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
        )
            .setTextColorRes(R.id.iv_comment_child_item_num, if (item.like) R.color.colorAccent else R.color.color_66)
            .setText(R.id.iv_comment_child_item_num, item.getLikeCount().toString())
            .setText(R.id.iv_comment_child_item_content_cn, item.contentCn ?: "")  //中文
            .setGone(R.id.iv_comment_child_item_content_cn, item.contentCn.isNullOrBlank())

        val layout = holder.getView<RLinearLayout>(R.id.ll_comment_child_item_content)
        // Selection follows isCheck. It is applied in both the full and the partial bind.
        layout.isSelected = item.isCheck
    }

    /**
     * Same effect as assigning masterUserId directly, and only later binds reflect it.
     */
    fun setMasterId(userId: Long) {
        this.masterUserId = userId
    }
}
