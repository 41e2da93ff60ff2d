/*
 * Binds a top-level comment row: the full convert fills avatar, master badge, like icon and count,
 * name, both language texts, relative time and the look-more link, while the payload convert
 * refreshes only like state, the cn text and the selection highlight. Both casts require
 * CommentEntityWrapperV2 nodes.
 */
package com.bralatec.module_dynamic.adapter

import android.view.View

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.bralatec.lib_base.util.TimeUtil
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_publish.R

class FirstProvider : BaseNodeProvider() {
    /**
     * Must match DynamicCommentAdapter.FIRST, or parentless comments would not reach this
     * provider.
     */
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.dynamic_comment_item_one

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity: CommentEntityWrapperV2 = item as CommentEntityWrapperV2
        helper.getView<PendantAvatarWrapperLayout>(R.id.iv_comment_item_avatar).displayAvatar(entity.commentEntity?.user?.avatar)

        helper.getView<View>(R.id.iv_comment_item_master).visibility =
            if (!entity.commentEntity.master) View.GONE else View.VISIBLE
        // Liked comments get the filled icon and an accent-colored count; others get the default
        // icon and color_66.
        helper.setImageResource(
            R.id.iv_comment_item_like, if (entity.commentEntity.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
        )
            .setTextColorRes(R.id.iv_comment_item_num, if (entity.commentEntity.like) R.color.colorAccent else R.color.color_66)
            .setText(R.id.iv_comment_item_name, entity.commentEntity.user.name ?: "")
            .setText(R.id.iv_comment_item_num, entity.commentEntity.likeCount.toString())
            .setText(R.id.iv_comment_item_content_en, entity.commentEntity.contentWithAt)
            .setText(R.id.iv_comment_item_content_cn, entity.commentEntity.contentCn ?: "")
            .setGone(R.id.iv_comment_item_content_cn, entity.commentEntity.contentCn.isNullOrBlank())
            .setText(R.id.iv_comment_item_time, TimeUtil.getTimeSpanByNow(entity.commentEntity.createTime))
            .setGone(R.id.tv_comment_look_more, entity.commentEntity.replyCount == 0 || entity.isExpanded)
        helper.getView<RLinearLayout>(R.id.ll_comment_item_content).isSelected = entity.isCheck
    }

    /**
     * Payload contents are never read, so any payload refreshes the same fields; avatar, name, en
     * text, time and look-more keep their last bound values.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        val entity: CommentEntityWrapperV2 = item as CommentEntityWrapperV2
        helper.setImageResource(
            R.id.iv_comment_item_like, if (entity.commentEntity.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
        )
            .setTextColorRes(R.id.iv_comment_item_num, if (entity.commentEntity.like) R.color.colorAccent else R.color.color_66)
            .setText(R.id.iv_comment_item_num, entity.commentEntity.likeCount.toString())
            .setText(R.id.iv_comment_item_content_cn, entity.commentEntity.contentCn ?: "")
            .setGone(R.id.iv_comment_item_content_cn, entity.commentEntity.contentCn.isNullOrBlank())
        helper.getView<RLinearLayout>(R.id.ll_comment_item_content).isSelected = entity.isCheck
    }
}
