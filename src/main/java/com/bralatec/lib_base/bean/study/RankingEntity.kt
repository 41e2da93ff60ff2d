/*
 * Holds one user's ranking row with amount, sort position, name and avatar, and is Serializable so
 * it can be written whole.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.base.BaseEntity

import java.io.Serializable

data class RankingEntity (
    val amount: String,
    val avatar: String,
    val createTime: String,
    val name: String,
    val sort: Int,
    val updateTime: String,
    val userId: String
) : BaseEntity(), Serializable
