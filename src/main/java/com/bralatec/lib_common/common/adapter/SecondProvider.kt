/*
 * Binds the view-type-1 comment node to its child row layout with the same two-step scheme as
 * FirstProvider: a full bind of every view and a payload bind of the like state, count, second
 * content text, recovery view and selection highlight. Both cast to CommentEntityWrapperV2 and
 * throw ClassCastException for other node types.
 */
package com.bralatec.lib_common.common.adapter

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.bralatec.lib_base.util.TimeUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout

class SecondProvider : BaseNodeProvider() {
    /**
     * Type 1 keeps these nodes apart from FirstProvider's type 0 rows.
     */
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.common_rv_item_comment_two

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val v = item as CommentEntityWrapperV2

        helper.getView<PendantAvatarWrapperLayout>(R.id.iv_comment_child_item_avatar).displayAvatar(
            v.commentEntity.user.avatar
        )
        helper.getView<View>(R.id.iv_comment_child_item_master)
            .visibility = if (v.commentEntity.master) View.VISIBLE else View.GONE
        // Like picks icon and count colour together, and contentCn hides its view when null or
        // blank. The recovery view shows only on the node whose isLast is true, and the huf view
        // is always made visible. The target name falls back to empty text when replyUser is null,
        // e.g. a reply with no replyUser shows a blank target.
        helper.setImageResource(
            R.id.iv_comment_child_item_like, if (v.commentEntity.like)
                R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
        ).setTextColorRes(
            R.id.iv_comment_child_item_num, if (v.commentEntity.like)
                R.color.colorAccent else R.color.color_66
        ).setText(R.id.iv_comment_child_item_name, v.commentEntity.user.name ?: "")
            .setText(R.id.iv_comment_child_item_num, v.commentEntity.likeCount.toString())
            .setText(
                R.id.iv_comment_child_item_content_en,
                v.commentEntity.contentWithAt
            ).setText(R.id.iv_comment_child_item_content_cn, v.commentEntity.contentCn ?: "")
            .setGone(
                R.id.iv_comment_child_item_content_cn,
                v.commentEntity.contentCn.isNullOrBlank()
            )
            .setText(
                R.id.iv_comment_child_item_time,
                TimeUtil.getTimeSpanByNow(v.commentEntity.createTime)
            ).setGone(R.id.iv_comment_child_item_recovery, !v.isLast)
            .setGone(R.id.iv_comment_child_item_huf, false)
            .setText(
                R.id.iv_comment_child_item_target_name,
                v.commentEntity.replyUser?.name ?: ""
            )
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        val v = item as CommentEntityWrapperV2

        // Re-checks isLast along with the like state, so a payload refresh alone can move the
        // recovery view from one row to another; avatar, names and time are not redrawn.
        helper.setImageResource(
            R.id.iv_comment_child_item_like, if (v.commentEntity.like)
                R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
        ).setTextColorRes(
            R.id.iv_comment_child_item_num, if (v.commentEntity.like)
                R.color.colorAccent else R.color.color_66
        ).setText(R.id.iv_comment_child_item_num, v.commentEntity.likeCount.toString())
            .setGone(R.id.iv_comment_child_item_recovery, !v.isLast)
            .setText(R.id.iv_comment_child_item_content_cn, v.commentEntity.contentCn ?: "")
            .setGone(
                R.id.iv_comment_child_item_content_cn,
                v.commentEntity.contentCn.isNullOrBlank()
            )

        // Selection state is set only in this bind, so a change to isCheck appears through a
        // payload refresh.
        helper.getView<RLinearLayout>(R.id.ll_comment_child_item_content)
            .isSelected = v.isCheck
    }
}
