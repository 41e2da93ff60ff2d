/*
 * Describes one invited user, with contact, login, chat-id and unlock-amount fields, and extends
 * BaseEntity.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.base.BaseEntity

/**
 * follow is the only var and the only non-nullable field, so it alone can change after
 * construction.
 */
data class InvitationDetailEntity(
    val createTime: Long?,
    var follow: Boolean,
    val fromUserId: String?,
    val loginTime: String?,
    val mobile: String?,
    val name: String?,
    val avatar: String?,
    val rongYunId: String?,
    val userId: String?,
    val unlockAmount: String?,
    val updateTime: String?
) : BaseEntity()
