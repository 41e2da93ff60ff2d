/*
 * Groups invitation settings: background images, ranking, challenge amount, store flag, rule text
 * and URL.
 */
package com.bralatec.lib_base.bean.study

data class InvitationSettingEntity(
    val bgImages: List<String>?,
    val inviteRank: RankingEntity?,
    val inviteUserChallengeAmount: String,
    val openStore: Boolean,
    val rule: String?,
    val url: String
)
