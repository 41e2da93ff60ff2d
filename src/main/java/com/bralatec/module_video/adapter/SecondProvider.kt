/*
 * Renders a reply row for CommentEntityWrapperV2 nodes of view type 1 in a node-based comment
 * list. The full bind fills every view from the wrapped comment, while the payload bind redraws
 * only the like icon, like count and its colour, translation and selection, leaving avatar, name,
 * content and time untouched. Both binds must apply the same rules to the views they share, or a
 * partial update would disagree with a later full bind.
 */
package com.bralatec.module_video.adapter

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.bralatec.lib_base.util.TimeUtil
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_video.R

/**
 * 二级评论适配器
 */
class SecondProvider : BaseNodeProvider() {

    override val layoutId: Int
        get() = R.layout.video_comment_item_two

    override val itemViewType: Int
        get() = 1

    override fun convert(helper: BaseViewHolder, item: BaseNode) {

        // Any node routed here by view type 1 must be a CommentEntityWrapperV2, or this cast
        // throws ClassCastException.
        val bean = item as CommentEntityWrapperV2

        helper.getView<PendantAvatarWrapperLayout>(R.id.iv_comment_child_item_avatar).displayAvatar(bean.commentEntity.user.avatar)

        helper.getView<View>(R.id.iv_comment_child_item_master)
            .visibility = if (bean.commentEntity.master) View.VISIBLE else View.GONE

        // A null or blank contentCn hides the translation view, since the null case falls back to
        // true; the recovery view appears only on the wrapper marked isLast.
        helper.setImageResource(
            R.id.iv_comment_child_item_like,
            if (bean.commentEntity.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
        )
            .setTextColorRes(R.id.iv_comment_child_item_num,if (bean.commentEntity.like) R.color.colorAccent else R.color.color_66)
            .setText(R.id.iv_comment_child_item_name, bean.commentEntity.user.name ?: "")
            .setText(R.id.iv_comment_child_item_num, bean.commentEntity.likeCount.toString())
            .setText(R.id.iv_comment_child_item_content_en, bean.commentEntity.contentWithAt)
            .setText(R.id.iv_comment_child_item_content_cn, bean.commentEntity.contentCn ?: "")
            .setGone(R.id.iv_comment_child_item_content_cn, bean.commentEntity.contentCn?.isNullOrBlank() ?: true)
            .setText(R.id.iv_comment_child_item_time, TimeUtil.getTimeSpanByNow(bean.commentEntity.createTime))
            .setGone(R.id.iv_comment_child_item_recovery, !bean.isLast)

            // The reply arrow is always shown here; when there is no reply user the target name is
            // set to empty rather than hidden.
            helper.setGone(R.id.iv_comment_child_item_huf, false)
                .setText(R.id.iv_comment_child_item_target_name, bean.commentEntity.replyUser?.name ?: "")

        // Selection follows isCheck, which the payload bind also reapplies, so a selection change
        // can be sent as a partial update.
        val llContent = helper.getView<RLinearLayout>(R.id.ll_comment_child_item_content)
        llContent.isSelected = bean.isCheck
    }

    /**
     * The shown count is likeCount as stored on the entity, so toggling like changes the number
     * only if likeCount on the entity was changed before the rebind.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        val bean = item as CommentEntityWrapperV2
        helper.setImageResource(
            R.id.iv_comment_child_item_like,
            if (bean.commentEntity.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
        )
            .setTextColorRes(R.id.iv_comment_child_item_num,if (bean.commentEntity.like) R.color.colorAccent else R.color.color_66)
            .setText(R.id.iv_comment_child_item_num, bean.commentEntity.likeCount.toString())
            .setText(R.id.iv_comment_child_item_content_cn, bean.commentEntity.contentCn ?: "")
            .setGone(R.id.iv_comment_child_item_content_cn, bean.commentEntity.contentCn?.isNullOrBlank() ?: true)

        val llContent = helper.getView<RLinearLayout>(R.id.ll_comment_child_item_content)
        llContent.isSelected = bean.isCheck
    }
}
