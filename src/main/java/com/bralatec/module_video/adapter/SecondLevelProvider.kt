/*
 * Renders a reply beneath a comment in a node-based list, for nodes of view type 1 that are
 * CommentEntityWrapper instances. The full bind fills avatar, author badge, like state, texts,
 * translation and reply target from the wrapped comment, while the payload bind leaves the row as
 * it was. The reply button's visibility is fixed by showReply, which the one-argument constructor
 * sets and the no-argument one leaves true.
 */
package com.bralatec.module_video.adapter

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.bralatec.lib_base.util.TimeUtil
import com.bralatec.lib_common.vm.data.CommentEntityWrapper
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_video.R

class SecondLevelProvider() : BaseNodeProvider() {

    override val layoutId: Int
        get() = R.layout.video_comment_item_two_v2

    /**
     * The node adapter routes items of type 1 to this provider, so every node it receives must be
     * a CommentEntityWrapper or the cast in convert throws.
     */
    override val itemViewType: Int
        get() = 1

    /**
     * Always true, so the block that toggles the expand view and hides the recovery view runs on
     * every bind.
     */
    val onlyExpand:Boolean = true
    var showReply:Boolean = true

    constructor(showReplyFlag:Boolean):this(){
        showReply = showReplyFlag
    }
    override fun convert(helper: BaseViewHolder, item: BaseNode) {

        val bean = item as CommentEntityWrapper

        val comment = bean.commentEntity

        val civAvatar = helper.getView<PendantAvatarWrapperLayout>(R.id.iv_comment_child_item_avatar)
        civAvatar.displayAvatar(comment.user?.avatar)

        helper.getView<View>(R.id.iv_comment_child_item_master)
            .visibility = if (comment.master) View.VISIBLE else View.GONE

        // The like icon and the count colour both follow comment.like, so the two always change
        // together.
        helper.setImageResource(
            R.id.iv_comment_child_item_like,
            if (comment.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
        )
            .setTextColorRes(R.id.iv_comment_child_item_num,if (comment.like) R.color.colorAccent else R.color.color_66)
            //设置对主评论回复按钮可见性
            helper.getView<View>(R.id.iv_comment_child_item_reply).visibility = if (showReply) View.VISIBLE else View.GONE
            // The translation view is hidden when translatedContent is null, empty or blank,
            // because a null value falls through the elvis to true.
            helper.setText(R.id.iv_comment_child_item_name, comment.user.name ?: "")
            .setText(R.id.iv_comment_child_item_num, comment.likeCount.toString())
            .setText(R.id.iv_comment_child_item_content_en, comment.getContentWithAt())
            .setText(R.id.iv_comment_child_item_content_cn, bean.translatedContent ?: "")
            .setGone(R.id.iv_comment_child_item_content_cn, bean.translatedContent?.isNullOrBlank() ?: true)
            .setText(R.id.iv_comment_child_item_time, TimeUtil.getTimeSpanByNow(comment.createTime))
            // The expand view shows only on the wrapper flagged as the current last reply with
            // more replies to fetch; the recovery view stays hidden.
            if(onlyExpand) {
                helper.setGone(R.id.iv_comment_child_item_expand,!bean.isInCurrentLastAndHasMoreSubComment)
                helper.setGone(R.id.iv_comment_child_item_recovery,true)

            }
            // Without a reply target the arrow is hidden and the name cleared, so a recycled row
            // does not keep the previous reply's target name.
            if (bean.commentEntity.replyUser == null) {
                helper.setGone(R.id.iv_comment_child_item_huf, true)
                    .setText(R.id.iv_comment_child_item_target_name, "")
            } else {
                helper.setGone(R.id.iv_comment_child_item_huf, false)
                    .setText(R.id.iv_comment_child_item_target_name, bean?.commentEntity?.replyUser?.name ?: "")
            }

            // The content background's selected state follows the wrapper's isCommentSelected flag
            // on each full bind.
            val llContent = helper.getView<RLinearLayout>(R.id.ll_comment_child_item_content)
            llContent.isSelected = bean.isCommentSelected
    }

    /**
     * Rebinds that carry payloads leave every view as it was; only the full convert applies
     * changes to this row.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {

    }
}
