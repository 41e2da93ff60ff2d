/*
 * Displays comments as a two-level node list. Each node is cast to CommentEntityWrapperV2 and gets
 * type FIRST when its comment has no parentId, or SECOND otherwise. The init block registers one
 * provider per level and the child view ids whose clicks the adapter reports, and LoadMoreModule
 * adds load-more support.
 */
package com.bralatec.lib_common.common.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bralatec.lib_common.R
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2

open class CommentAdapter : BaseNodeAdapter(), LoadMoreModule {

    companion object {
        const val FIRST = 0
        const val SECOND = 1
        const val EXPAND_COLLAPSE_PAYLOAD = 100
        const val LIKE_PAYLOAD = 101//喜欢
    }

    init {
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
        )
        addNodeProvider(FirstProvider())//父
        addNodeProvider(SecondProvider())//子
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // The cast throws ClassCastException if the list holds any node that is not a
        // CommentEntityWrapperV2.
        val item = data[position] as CommentEntityWrapperV2
        return if (item.commentEntity.parentId == null) {
            FIRST//父
        } else {
            SECOND//子
        }


    }
}
