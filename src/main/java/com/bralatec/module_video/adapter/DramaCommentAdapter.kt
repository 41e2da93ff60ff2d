/*
 * Shows comments as a two-level node list, adding paging through LoadMoreModule. getItemType
 * routes top-level comments and replies to the two view types, and the two node providers are
 * registered in the constructor alongside child click ids for both levels. The payload constants
 * are available to callers that want to refresh only the like state or the expand/collapse state
 * of a row.
 */
package com.bralatec.module_video.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2
import com.bralatec.module_video.R

/*
  描述    视频评论适配器
 */
class DramaCommentAdapter : BaseNodeAdapter, LoadMoreModule {

    constructor() : super() {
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
        addNodeProvider(FirstProvider())
        addNodeProvider(SecondProvider())
    }


    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Casts every node to CommentEntityWrapperV2, so the data list may hold only that type;
        // any other BaseNode throws ClassCastException.
        val comment = data[position] as CommentEntityWrapperV2
        // A null parentId marks a top-level comment (FIRST); any non-null parentId marks a reply
        // (SECOND).
        return if (comment.commentEntity.parentId == null) {
            FIRST
        } else {
            SECOND
        }
    }

    companion object {

        const val LIKE_PAYLOAD = 101

        const val EXPAND_COLLAPSE_PAYLOAD = 100

        const val FIRST = 0

        const val SECOND = 1
    }
}
