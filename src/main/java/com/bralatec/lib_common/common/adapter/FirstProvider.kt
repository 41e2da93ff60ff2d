/*
 * Binds a top-level comment node to its row for a node-based RecyclerView adapter. The full
 * convert fills every view, while the payload convert redraws only the like state, count, second
 * content text and selection highlight, leaving avatar, name and time as they were. Both cast the
 * node to CommentEntityWrapperV2 and throw ClassCastException for any other type.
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

class FirstProvider : BaseNodeProvider() {
    /**
     * Type 0 routes these nodes here, apart from SecondProvider's type 1 rows, so the two values
     * must stay distinct.
     */
    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.common_rv_item_comment_one

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val v = item as CommentEntityWrapperV2

        helper.getView<PendantAvatarWrapperLayout>(R.id.iv_comment_item_avatar)
            .displayAvatar(v.commentEntity.user.avatar)
        helper.getView<View>(R.id.iv_comment_item_master)
            .visibility = if (v.commentEntity.master) View.VISIBLE else View.GONE
        // One chain sets every text and visibility: like picks the icon and the count colour
        // together, contentCn hides its view when null or blank, and the look-more link shows only
        // while replies exist and the node is collapsed, e.g. replyCount 3 and not expanded shows
        // it, while 0 replies or an expanded node hides it.
        helper.setImageResource(
            R.id.iv_comment_item_like, if (v.commentEntity.like)
                R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
        ).setTextColorRes(
            R.id.iv_comment_item_num, if (v.commentEntity.like)
                R.color.colorAccent else R.color.color_66
        ).setText(R.id.iv_comment_item_name, v.commentEntity.user.name ?: "")
            .setText(R.id.iv_comment_item_num, v.commentEntity.likeCount.toString())
            .setText(R.id.iv_comment_item_content_en, v.commentEntity.contentWithAt)
            .setText(R.id.iv_comment_item_content_cn, v.commentEntity.contentCn ?: "")
            .setGone(
                R.id.iv_comment_item_content_cn,
                v.commentEntity.contentCn.isNullOrBlank()
            ).setText(
                R.id.iv_comment_item_time,
                TimeUtil.getTimeSpanByNow(v.commentEntity.createTime)
            ).setGone(R.id.tv_comment_look_more, v.commentEntity.replyCount == 0 || v.isExpanded)

    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        val v = (item as CommentEntityWrapperV2)
        helper.setImageResource(
            R.id.iv_comment_item_like, if (v.commentEntity.like)
                R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like
        ).setTextColorRes(
            R.id.iv_comment_item_num, if (v.commentEntity.like)
                R.color.colorAccent else R.color.color_66
        ).setText(R.id.iv_comment_item_num, v.commentEntity.likeCount.toString())
            .setText(R.id.iv_comment_item_content_cn, v.commentEntity.contentCn ?: "")
            .setGone(
                R.id.iv_comment_item_content_cn,
                v.commentEntity.contentCn.isNullOrBlank()
            )
        // Selection state is set only in this bind, so a change to isCheck appears through a
        // payload refresh.
        helper.getView<RLinearLayout>(R.id.ll_comment_item_content)
            .isSelected = v.isCheck
    }
}
