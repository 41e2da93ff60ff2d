/*
 * Plain data holder for a comment whose replies are CommentTwoBean items; unlike CommentBean it is
 * not an adapter node and its replies list is read-only.
 */
package com.bralatec.lib_base.data.pojo

data class CommentOneBean(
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
    val replies: List<CommentTwoBean>?,
    val replyUser: CommentUser?,
    val replyUserId: Long?,
    val user: CommentUser,
    var isCheck: Boolean = false
)
