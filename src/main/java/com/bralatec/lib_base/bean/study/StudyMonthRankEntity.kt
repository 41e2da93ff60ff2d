/*
 * One row of a monthly ranking: a user, their finished word count, rank and location.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.user.SimpleUserEntity

import java.io.Serializable

data class StudyMonthRankEntity(
    var user: SimpleUserEntity?,
    var finishWordCount: Int,
    var rank: Int,
    var location: String?,
) : Serializable
