/*
 * Deprecated comment record that doubles as a node in the adapter library's node tree; nested
 * replies are carried in the replies list, not as child nodes.
 */
package com.bralatec.lib_base.data.pojo

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

@Deprecated(message = "使用CommentEntity替代的原因是因为查询的时候能将总的评论数量返回")
data class CommentBean(
        val content: String,
        var contentCn: String? = "",
        val createTime: Long,
        val id: String,
        var like: Boolean,
        var likeCount: Int,
        val master: Boolean,
        val masterLike: Boolean,
        val parentId: String?,
        var replyCount: Int?,
        var replies: ArrayList<CommentBean>?,
        val replyUser: CommentUser?,
        val replyUserId: Long?,
        val user: CommentUser,
        var isLast: Boolean = false,
        var isCheck: Boolean = false,
        override var childNode: ArrayList<BaseNode>?
) : BaseExpandNode() {
        /**
         * Runs after the constructor has assigned childNode, so any list passed in is discarded
         * and replaced by an empty one.
         */
        init {
                //要配置为非可展开的布局 最简单的方式就是 不添加子node并且将expand 设置为false
                childNode = arrayListOf()
                isExpanded = false
        }
}
