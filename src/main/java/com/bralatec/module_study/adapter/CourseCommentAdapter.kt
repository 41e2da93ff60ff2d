/*
 * Drives a two-level comment list with load-more support: every node is read as a
 * CommentEntityWrapperV2 and typed FIRST when its comment has no parentId, or SECOND otherwise.
 * Two node providers are registered to render the rows, and taps on the reply, look-more, like,
 * content and avatar views of both levels are routed to the adapter's child click listener.
 */
package com.bralatec.module_study.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2
import com.bralatec.module_study.R

class CourseCommentAdapter : BaseNodeAdapter(), LoadMoreModule {

    /**
     * Item type values returned by getItemType; FIRST is a top-level comment and SECOND is a
     * reply.
     */
    companion object {
        const val FIRST = 0
        const val SECOND = 1
        const val EXPAND_COLLAPSE_PAYLOAD = 100
        const val LIKE_PAYLOAD = 101
    }

    init {
        // Only views whose ids are listed here report taps to the child click listener; a new
        // clickable view in either row layout must be added here.
        addChildClickViewIds(
                R.id.iv_comment_item_reply,
                R.id.tv_comment_look_more,
                R.id.iv_comment_child_item_recovery,
                R.id.iv_comment_child_item_reply,
                R.id.ll_comment_like_group,
                R.id.ll_comment_child_like_group,
                R.id.ll_comment_item_content,
                R.id.ll_comment_child_item_content,
                R.id.iv_comment_item_avatar,
                R.id.iv_comment_child_item_avatar,
        )
        addNodeProvider(FirstProvider())
        addNodeProvider(SecondProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Every node must be a CommentEntityWrapperV2; any other node type makes this cast throw.
        val feedDetailEntity: CommentEntityWrapperV2 = data[position] as CommentEntityWrapperV2
        // A null parentId marks a top-level comment (FIRST). Any non-null parentId, whatever its
        // value, yields SECOND.
        return if (feedDetailEntity.commentEntity.parentId == null) {
            FIRST
        } else {
            SECOND
        }
    }
}
