/*
 * Draws a top-level comment row from a CommentEntityWrapper: avatar, author badge, optional reply
 * button, like state and count, text, a translated line, relative time and selection highlight.
 * FilmCommentAdapter registers it under view type 0 and passes it the showReply flag.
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

/**
 * 一级评论item provider
 */
class FirstLevelProvider() : BaseNodeProvider() {

    /**
     * Stays true for the no-argument constructor; the Boolean constructor overrides it.
     */
    var showReply = true

    constructor(showReplyFlag: Boolean) : this() {
        showReply = showReplyFlag
    }

    override val itemViewType: Int
        get() {
            // Must equal FilmCommentAdapter.FIRST so that top-level nodes reach this provider.
            return 0
        }

    override val layoutId: Int
        get() {
            return R.layout.video_comment_item_one
        }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as CommentEntityWrapper

        val comment = item.commentEntity;

        helper.getView<PendantAvatarWrapperLayout>(R.id.iv_comment_item_avatar)
            .displayAvatar(comment.user?.avatar)

        helper.getView<View>(R.id.iv_comment_item_master).visibility =
            if (comment.master) View.VISIBLE else View.GONE

        helper.getView<View>(R.id.iv_comment_item_reply).visibility =
            if (showReply) View.VISIBLE else View.GONE

        // A liked comment gets the filled like icon and the accent-coloured count. Otherwise it
        // gets the default icon and the color_66 count.
        helper.setImageResource(
            R.id.iv_comment_item_like,
            if (comment.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
        ).setTextColorRes(
            R.id.iv_comment_item_num,
            if (comment.like) R.color.colorAccent else R.color.color_66
        ).setText(R.id.iv_comment_item_name, comment.user.name?:"")
            .setText(R.id.iv_comment_item_num, "${comment.likeCount}")
            .setText(R.id.iv_comment_item_content_en, comment.contentWithAt)

        helper.setText(R.id.iv_comment_item_content_cn, item.translatedContent ?:"")
            .setGone(
                R.id.iv_comment_item_content_cn,
                (item.translatedContent?.isBlank() != false)
                 )
            .setText(
                R.id.iv_comment_item_time,
                TimeUtil.getTimeSpanByNow(comment.createTime)
            )
            .setGone(R.id.tv_comment_look_more,
                true
            )

        // isCommentSelected drives the selected look of the content block.
        helper.getView<RLinearLayout>(R.id.ll_comment_item_content).isSelected = item.isCommentSelected
    }
}
