/*
 * Draws a top-level comment row from a CommentEntityWrapperV2 and offers a payload path for
 * in-place updates. The full convert sets avatar, badge, like state, text, translated line, time,
 * look-more link and selection. The payload convert repaints only like state, translated line and
 * selection, so those can change without rebinding the rest. This provider never sets the reply
 * button's visibility, so it stays as the layout defines it.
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
 * 一级评论item provider
 */
class FirstProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() {
            // Type 0 is the same value as FilmCommentAdapter.FIRST.
            return 0
        }

    override val layoutId: Int
        get() {
            return R.layout.video_comment_item_one
        }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        (item as CommentEntityWrapperV2).apply {
            helper.getView<PendantAvatarWrapperLayout>(R.id.iv_comment_item_avatar)
                .displayAvatar(this.commentEntity.user.avatar)
            helper.getView<View>(R.id.iv_comment_item_master).visibility =
                if (this.commentEntity.master) View.VISIBLE else View.GONE
            helper.setImageResource(
                R.id.iv_comment_item_like,
                if (this.commentEntity.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
            ).setTextColorRes(
                R.id.iv_comment_item_num,
                if (this.commentEntity.like) R.color.colorAccent else R.color.color_66
            ).setText(R.id.iv_comment_item_name, this.commentEntity.user.name?:"")
                .setText(R.id.iv_comment_item_num, "${this.commentEntity.getLikeCount()}")
                .setText(R.id.iv_comment_item_content_en, this.commentEntity.contentWithAt)

            // The translated line is hidden when contentCn is null or blank and shown otherwise.
            helper.setText(R.id.iv_comment_item_content_cn, this.commentEntity.contentCn ?:"")
                .setGone(
                    R.id.iv_comment_item_content_cn,
                    (this.commentEntity.contentCn?.isBlank() != false)
                     )
                .setText(
                    R.id.iv_comment_item_time,
                    TimeUtil.getTimeSpanByNow(this.commentEntity.createTime)
                )
                .setGone(R.id.tv_comment_look_more,
                    if (this.commentEntity.replyCount == 0) true else this.isExpanded)

            // isCheck marks this comment as selected on the content block.
            helper.getView<RLinearLayout>(R.id.ll_comment_item_content).isSelected = this.isCheck
        }
    }

    /**
     * Used for partial refreshes. The payload contents are never inspected, so any payload
     * repaints the same fields.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>){
        (item as CommentEntityWrapperV2).apply {
            helper.setImageResource(
                R.id.iv_comment_item_like,
                if (this.commentEntity.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
            ).setTextColorRes(
                R.id.iv_comment_item_num,
                if (this.commentEntity.like) R.color.colorAccent else R.color.color_66
            ).setText(R.id.iv_comment_item_num, "${this.commentEntity.getLikeCount()}")

            helper.setText(R.id.iv_comment_item_content_cn, this.commentEntity.contentCn ?:"")
                .setGone(
                    R.id.iv_comment_item_content_cn,
                    (this.commentEntity.contentCn?.isBlank() != false)
                )
            // Selection is repainted here too, so a payload refresh can move the highlight without
            // a full rebind.
            helper.getView<RLinearLayout>(R.id.ll_comment_item_content).isSelected = this.isCheck
        }
    }
}
