/*
 * Holds the nullable profile fields of a comment author and is deprecated in favour of
 * SimpleUserEntity.
 */
package com.bralatec.lib_base.data.pojo

@Deprecated(message = "使用SimpleUserEntity")
data class CommentUser(
    val avatar: String?,
    val name: String?,
    val sex: String?,
    val signature: String?,
    val sourceAvatar: String?,
    val userId: Long?,
    val userType: Int?
)
