/*
 * Binds one child comment node (a CommentEntityWrapperV2) into the second-level comment layout of
 * a node-based adapter. The full convert fills the avatar, badge, like state, name, texts, time,
 * reply target and selection. The payload convert refreshes only the like icon and colour, the
 * like count, the second content line and the selection. Views that stay the same, such as the
 * avatar, name and time, are not reloaded. Both bind paths read the same wrapper fields
 * (commentEntity, isCheck), so a change to one path usually needs the same change in the other.
 */
package com.bralatec.module_dynamic.adapter

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_base.util.TimeUtil
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_publish.R

class SecondProvider : BaseNodeProvider() {
    /**
     * The node adapter routes nodes whose item type is 1 to this provider, so this value must
     * match the type those nodes report.
     */
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.dynamic_comment_item_two

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Any node of another class routed here fails this cast with a ClassCastException.
        val v = item as CommentEntityWrapperV2
        val avatarView: PendantAvatarWrapperLayout = helper.getView(R.id.iv_comment_child_item_avatar)
        avatarView.displayAvatar(v.commentEntity?.user?.avatar)

        // GONE rather than INVISIBLE, so a comment without the master flag leaves no empty space
        // where the badge would be.
        helper.getView<View>(R.id.iv_comment_child_item_master).visibility = if (v.commentEntity.master) View.VISIBLE else View.GONE
        // The like flag drives both the icon and the count colour, so the two always agree. The
        // count is passed through StringUtil.getCommentNum as a Long.
        helper.setImageResource(R.id.iv_comment_child_item_like, if (v.commentEntity.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like)
                .setTextColorRes(R.id.iv_comment_child_item_num, if (v.commentEntity.like) R.color.colorAccent else R.color.color_66)
                .setText(R.id.iv_comment_child_item_name, v.commentEntity.user.name ?: "")
                .setText(R.id.iv_comment_child_item_num, StringUtil.getCommentNum(v.commentEntity.likeCount.toLong()))
                .setText(R.id.iv_comment_child_item_content_en, v.commentEntity.contentWithAt)
                .setText(R.id.iv_comment_child_item_content_cn, v.commentEntity.contentCn ?: "")
                .setGone(R.id.iv_comment_child_item_content_cn, v.commentEntity.contentCn.isNullOrBlank())
                .setText(R.id.iv_comment_child_item_time, TimeUtil.getTimeSpanByNow(v.commentEntity.createTime))
                .setGone(R.id.iv_comment_child_item_recovery, !v.isLast)

        // Both branches write the target name, so a recycled holder cannot keep a previous reply
        // user's name.
        if (v.commentEntity.replyUser == null) {
            helper.setGone(R.id.iv_comment_child_item_huf, true).setText(R.id.iv_comment_child_item_target_name, "")
        } else {
            helper.setGone(R.id.iv_comment_child_item_huf, false).setText(R.id.iv_comment_child_item_target_name, v.commentEntity.replyUser?.name ?: "")
        }

        // Selection only changes the RLinearLayout's selected-state styling; it is reapplied on
        // each bind.
        helper.getView<RLinearLayout>(R.id.ll_comment_child_item_content).isSelected = v.isCheck
    }

    /**
     * The payload list is never inspected, so any payload triggers this same partial refresh of
     * the like and selection fields.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        val v = item as CommentEntityWrapperV2
        helper.setImageResource(R.id.iv_comment_child_item_like, if (v.commentEntity.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like)
                .setTextColorRes(R.id.iv_comment_child_item_num, if (v.commentEntity.like) R.color.colorAccent else R.color.color_66)
                .setText(R.id.iv_comment_child_item_num, StringUtil.getCommentNum(v.commentEntity.likeCount.toLong()))
                .setText(R.id.iv_comment_child_item_content_cn, v.commentEntity.contentCn ?: "")
                .setGone(R.id.iv_comment_child_item_content_cn, v.commentEntity.contentCn.isNullOrBlank())
        helper.getView<RLinearLayout>(R.id.ll_comment_child_item_content).isSelected = v.isCheck
    }
}
