/*
 * Renders a second-level comment row inside CourseCommentAdapter under its SECOND view type. The
 * full convert binds avatar, master badge, like state, names, both content texts, relative time
 * and selection. The payload convert rebinds only the like icon, count colour and count, the
 * translated text and the selection, so a partial notify refreshes those without reloading the
 * avatar or the other fields.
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

class SecondProvider : BaseNodeProvider() {

    override val layoutId: Int
        get() = R.layout.study_comment_item_two

    override val itemViewType: Int
        get() = CourseCommentAdapter.SECOND

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Nodes given to this provider must be CommentEntityWrapperV2; any other node type fails
        // the cast.
        val v = item as CommentEntityWrapperV2

        helper.getView<PendantAvatarWrapperLayout>(R.id.iv_comment_child_item_avatar)
            .displayAvatar(v.commentEntity.user.avatar)

        helper.getView<View>(R.id.iv_comment_child_item_master).visibility =
            if (v.commentEntity.master) View.VISIBLE else View.GONE

        // A liked comment gets the filled icon and accent count colour, otherwise the default icon
        // and color_66. A null or blank contentCn hides the translated line. The recovery view
        // shows only when isLast is true, the huf view is always left visible, and a missing user
        // or reply-user name shows as an empty string.
        helper.setImageResource(
            R.id.iv_comment_child_item_like,
            if (v.commentEntity.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
        )
            .setTextColorRes(
                R.id.iv_comment_child_item_num,
                if (v.commentEntity.like) R.color.colorAccent else R.color.color_66
            )
            .setText(R.id.iv_comment_child_item_name, v.commentEntity.user.name ?: "")
            .setText(R.id.iv_comment_child_item_num, v.commentEntity.likeCount.toString())
            .setText(R.id.iv_comment_child_item_content_en, v.commentEntity.contentWithAt)
            .setText(R.id.iv_comment_child_item_content_cn, v.commentEntity.contentCn ?: "")
            .setGone(
                R.id.iv_comment_child_item_content_cn,
                v.commentEntity.contentCn.isNullOrBlank()
            )
            .setText(
                R.id.iv_comment_child_item_time,
                TimeUtil.getTimeSpanByNow(v.commentEntity.createTime)
            )
            .setGone(R.id.iv_comment_child_item_recovery, !v.isLast)
            .setGone(
                R.id.iv_comment_child_item_huf,
                false
            )
            .setText(
                R.id.iv_comment_child_item_target_name,
                v.commentEntity.replyUser?.name ?: ""
            )

        helper.getView<RLinearLayout>(R.id.ll_comment_child_item_content).isSelected = v.isCheck
    }

    /**
     * The payload values are not inspected, so every call refreshes the same fields.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        val v = item as CommentEntityWrapperV2

        helper.setImageResource(
            R.id.iv_comment_child_item_like,
            if (v.commentEntity.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
        )
            .setTextColorRes(
                R.id.iv_comment_child_item_num,
                if (v.commentEntity.like) R.color.colorAccent else R.color.color_66
            )
            .setText(R.id.iv_comment_child_item_num, v.commentEntity.likeCount.toString())
            .setText(R.id.iv_comment_child_item_content_cn, v.commentEntity.contentCn ?: "")
            .setGone(
                R.id.iv_comment_child_item_content_cn,
                v.commentEntity.contentCn.isNullOrBlank()
            )

        helper.getView<RLinearLayout>(R.id.ll_comment_child_item_content).isSelected = v.isCheck
    }
}
