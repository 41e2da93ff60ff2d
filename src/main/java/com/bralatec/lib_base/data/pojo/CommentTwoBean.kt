/*
 * Holds one comment with its author, optional reply target, like state and nested CommentBean
 * replies.
 */
package com.bralatec.lib_base.data.pojo

/**
 * Only like, likeCount, replyCount, contentCn and isCheck are var, so they can change after
 * construction.
 */
data class CommentTwoBean(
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
    val replies: List<CommentBean>?,
    val replyUser: CommentUser?,
    val replyUserId: Long?,
    val user: CommentUser,
    var isCheck:Boolean = false
)
