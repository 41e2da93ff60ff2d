/*
 * Binds top-level comments, and each row hosts a nested list of at most two replies shown through
 * a fresh CommentTwoAdapter. The full bind draws the avatar, text, like state and selection, trims
 * the replies and adds a footer when more replies exist. The payload bind redraws only the like
 * state, Chinese text and selection. Taps in the nested list and on the footer go to the
 * CommentClickListener with the parent row's position, so the listener and master user id should
 * be set before rows bind.
 */
package com.bralatec.lib_common.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.util.TimeUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout

class CommentOneAdapter : BaseQuickAdapter<CommentEntity, BaseViewHolder>(R.layout.common_recycler_item_one_comment), LoadMoreModule {

    /**
     * When false, the reply button is made INVISIBLE, so it keeps its space in the row. The flag
     * is read on each full bind.
     */
    var canReplay = true
    private var masterUserId: Long = 0

    private var commentClickListener: CommentClickListener? = null

    init {
        addChildClickViewIds(
            R.id.iv_comment_item_reply,
            R.id.tv_comment_look_more,
            R.id.ll_comment_like_group,
            R.id.iv_comment_item_avatar
        )
        addChildLongClickViewIds(R.id.ll_comment_item_content)
    }

    override fun convert(holder: BaseViewHolder, item: CommentEntity) {
        //处理评论
        holder.getViewOrNull<TextView>(R.id.iv_comment_item_reply)?.visibility = if (canReplay) View.VISIBLE else View.INVISIBLE
        val avatarLayout = holder.getView<PendantAvatarWrapperLayout>(R.id.iv_comment_item_avatar)
        avatarLayout.displayAvatar(item.user?.avatar)
        // The badge shows if the entity is flagged master or its user id equals masterUserId. A
        // missing user compares as 0L, which the masterUserId > 0 check rules out, so masterUserId
        // 42 matches only user id 42.
        holder.getView<View>(R.id.iv_comment_item_master).isVisible = item.master || (masterUserId > 0 && masterUserId == item.user?.getUserIdLong() ?: 0L)

        holder.setImageResource(R.id.iv_comment_item_like, if (item.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like)  //喜欢
            .setTextColorRes(R.id.iv_comment_item_num, if (item.like) R.color.colorAccent else R.color.color_66)
            .setText(R.id.iv_comment_item_name, item.user?.name ?: "")  //名称
            .setText(R.id.iv_comment_item_num, item.getLikeCount().toString())  //点赞人数
            .setText(R.id.iv_comment_item_content_en, item.getContentWithAt())  //英语
            .setText(R.id.iv_comment_item_content_cn, item.contentCn ?: "")  //中文
            .setGone(R.id.iv_comment_item_content_cn, item.contentCn.isNullOrBlank())
            .setText(R.id.iv_comment_item_time, TimeUtil.getTimeSpanByNow(item.createTime))  //发表时间
        holder.getView<RLinearLayout>(R.id.ll_comment_item_content).isSelected = item.isCheck


        //处理子级评论
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_child_comment)
        // A new child adapter is built on every full bind, so it carries the masterUserId current
        // at that moment.
        val childAdapter = CommentTwoAdapter()
        childAdapter.setMasterId(masterUserId)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = childAdapter
        childAdapter.removeAllFooterView() //移除所有底部布局
        // The parent position is read when the click happens rather than at bind time, so it
        // follows rows that have since shifted.
        childAdapter.setOnItemChildClickListener { adapter, view, position ->
            commentClickListener?.onChildCommentClick(childAdapter, view, position, holder.bindingAdapterPosition)
        }
        childAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            commentClickListener?.onChildCommentClick(childAdapter, view, position, holder.bindingAdapterPosition)
            // Returning true consumes the long press.
            true
        }

        if ((item.replies?.size ?: 0) > 0) {
            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = childAdapter
            // Trims the entity's own reply list in place to its first two entries, so five replies
            // become two, and the shortened list stays on the entity for later binds.
            val data = item.replies?.take(2)
            item.replies?.clear()
            item.replies?.addAll(data!!)

            childAdapter.setList(item.replies)


            //底部布局
            val footerView =
                LayoutInflater.from(context).inflate(R.layout.common_recycler_item_footer, recyclerView, false)
            footerView.setOnClickListener {
                commentClickListener?.onFooterClick(childAdapter, holder.bindingAdapterPosition)
            }
            // The footer depends on replyCount, not on the trimmed list: replyCount 5 with two
            // replies loaded shows it, and replyCount 2 does not.
            if (item.replyCount > 2) {
                childAdapter.setFooterView(footerView)
            }
        } else {
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * Partial rebind: every payload refreshes the same fields and leaves the avatar, name, English
     * text, time and nested replies as they were.
     */
    override fun convert(holder: BaseViewHolder, item: CommentEntity, payloads: List<Any>) {
        holder.setImageResource(R.id.iv_comment_item_like, if (item.like) R.drawable.common_svg_comment_like else R.drawable.common_svg_comment_def_like)  //喜欢
            .setTextColorRes(R.id.iv_comment_item_num, if (item.like) R.color.colorAccent else R.color.color_66)
            .setText(R.id.iv_comment_item_num, item.getLikeCount().toString())  //点赞人数
            .setText(R.id.iv_comment_item_content_cn, item.contentCn ?: "")  //中文
            .setGone(R.id.iv_comment_item_content_cn, item.contentCn.isNullOrBlank())

        val layout = holder.getView<RLinearLayout>(R.id.ll_comment_item_content)
        // Selection follows isCheck. It is set here and in the full bind.
        layout.isSelected = item.isCheck
    }

    fun setCommentClickListener(commentClickListener: CommentClickListener) {
        this.commentClickListener = commentClickListener
    }

    /**
     * Only rows bound after this call, and the child adapters they create, see the new id.
     */
    fun setMasterUserId(userId: Long) {
        this.masterUserId = userId
    }
}
