/*
 * Renders a two-level comment list. getItemType routes each node to a top-level or a reply
 * provider, and both providers receive the showReply flag given at construction. LoadMoreModule
 * adds paging at the end of the list. The listed child view ids forward taps on reply, like,
 * avatar, content and expand controls to the adapter's child click listener.
 */
package com.bralatec.module_video.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bralatec.lib_common.vm.data.CommentEntityWrapper
import com.bralatec.module_video.R

class FilmCommentAdapter(private val showReply: Boolean) : BaseNodeAdapter(), LoadMoreModule {

    companion object{
        const val FIRST = 0
        const val SECOND = 1
        const val EXPAND_COLLAPSE_PAYLOAD = 100
        const val LIKE_PAYLOAD = 101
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
            R.id.iv_comment_child_item_avatar,
            R.id.iv_comment_child_item_expand)
        // Provider order does not matter; each provider is matched by its own view type.
        addNodeProvider(FirstLevelProvider(showReply))
        addNodeProvider(SecondLevelProvider(showReply))
    }

    /**
     * The no-argument form keeps reply buttons shown.
     */
    constructor() : this(true)

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Every node must be a CommentEntityWrapper, and any other node type fails this cast.
        // Sub-comments map to SECOND (1) and all others map to FIRST (0), which matches
        // FirstLevelProvider's view type.
        val node = data[position] as CommentEntityWrapper
        return when {
            node.isSubComment -> {
                SECOND
            }

            else -> {
                FIRST
            }
        }
    }

}
