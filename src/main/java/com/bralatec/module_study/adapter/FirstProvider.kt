/*
 * Binds a top-level course comment row inside a node-based comment list, under the
 * CourseCommentAdapter.FIRST view type. A full bind fills every field from the wrapped comment.
 * The payload bind rewrites only the like icon and count, the Chinese text and the highlight, and
 * leaves the avatar, name and time as they were. Both binds cast the node to
 * CommentEntityWrapperV2, so this provider must only receive nodes of that class.
 */
package com.bralatec.module_study.adapter

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.bralatec.lib_base.util.TimeUtil
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_study.R

class FirstProvider : BaseNodeProvider() {
    /**
     * Ties this provider to the nodes the adapter reports with the FIRST type.
     */
    override val itemViewType: Int
        get() = CourseCommentAdapter.FIRST

    override val layoutId: Int
        get() = R.layout.study_comment_item_one

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws if a node of any other class arrives with this view type.
        var v = (item as CommentEntityWrapperV2)
        helper.getView<PendantAvatarWrapperLayout>(R.id.iv_comment_item_avatar)
            .displayAvatar(v.commentEntity.user.avatar)
        helper.getView<View>(R.id.iv_comment_item_master)
            .visibility = if (v.commentEntity.master) View.VISIBLE else View.GONE
        // A liked comment gets the filled icon and an accent-colored count, and an unliked one
        // gets the default icon and color_66. The Chinese line is hidden when it is null or blank.
        // The look-more link is hidden when there are no replies or the node is already expanded.
        helper.setImageResource(
            R.id.iv_comment_item_like,
            if (v.commentEntity.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
        ).setTextColorRes(
            R.id.iv_comment_item_num,
            if (v.commentEntity.like) R.color.colorAccent else R.color.color_66
        )
            .setText(R.id.iv_comment_item_name, v.commentEntity.user.name?:"")
            .setText(R.id.iv_comment_item_num, v.commentEntity.likeCount.toString())
            .setText(R.id.iv_comment_item_content_en, v.commentEntity.contentWithAt)
            .setText(R.id.iv_comment_item_content_cn, v.commentEntity.contentCn?:"")
            .setGone(R.id.iv_comment_item_content_cn, v.commentEntity.contentCn.isNullOrBlank())
            .setText(R.id.iv_comment_item_time, TimeUtil.getTimeSpanByNow(v.commentEntity.createTime))
            .setGone(R.id.tv_comment_look_more, v.commentEntity.replyCount == 0 || v.isExpanded)
        // The content background shows isCheck through its selected state.
        helper.getView<RLinearLayout>(R.id.ll_comment_item_content).isSelected = v.isCheck
    }

    /**
     * Partial rebind that refreshes only the like state, the count, the Chinese text and the
     * selection, so the avatar and the other fields are not reloaded. The payload contents are not
     * inspected, so any payload triggers the same refresh.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        var v = (item as CommentEntityWrapperV2)
        helper.setImageResource(
            R.id.iv_comment_item_like,
            if (v.commentEntity.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
        ).setTextColorRes(
            R.id.iv_comment_item_num,
            if (v.commentEntity.like) R.color.colorAccent else R.color.color_66
        )
            .setText(R.id.iv_comment_item_num, v.commentEntity.likeCount.toString())
            .setText(R.id.iv_comment_item_content_cn, v.commentEntity.contentCn?:"")
            .setGone(R.id.iv_comment_item_content_cn, v.commentEntity.contentCn.isNullOrBlank())

        helper.getView<RLinearLayout>(R.id.ll_comment_item_content).isSelected = v.isCheck
    }


}
