/*
 * Two-level comment adapter: each node is a CommentEntityWrapperV2, drawn by FirstProvider when it
 * has no parent id and by SecondProvider otherwise, with the reply, like, avatar, content and
 * look-more views registered for child clicks.
 */
package com.bralatec.module_dynamic.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2
import com.bralatec.module_publish.R

class DynamicCommentAdapter : BaseNodeAdapter(null), LoadMoreModule {

    init {
        // Only views listed here pass taps to the adapter's child click listener.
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
            R.id.iv_comment_child_item_avatar
            );
        addNodeProvider(FirstProvider());
        addNodeProvider(SecondProvider());
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        //通过数据实体类中不同的字段来返回不同的type类型，达到多布局的目的
        val entity : CommentEntityWrapperV2 = data[position] as CommentEntityWrapperV2
        // A null parentId marks a top-level comment; any non-null parentId makes a reply row.
        return if (entity.commentEntity.parentId == null) {
            FIRST
        }else{
            SECOND
        }
    }
    companion object{
        /**
         * FIRST equals FirstProvider's item view type 0, so top-level comments are routed to that
         * provider.
         */
        const val FIRST = 0
        const val SECOND = 1

        const val LIKE_PAYLOAD = 101
        const val EXPAND_COLLAPSE_PAYLOAD = 100
    }
}
