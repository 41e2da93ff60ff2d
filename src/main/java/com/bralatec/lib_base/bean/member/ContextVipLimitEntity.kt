/*
 * Holds a user's Int counters and Long durations in mutable fields; data-class equality compares
 * all seven properties.
 */
package com.bralatec.lib_base.bean.member

import com.bralatec.lib_base.bean.base.BaseEntity

data class ContextVipLimitEntity(
    var userId: String,

    var chatMateTimes: Int,
    var chatTimes: Int,
    var chatGroupTimes: Int,

    var newsTimes: Int,

    var filmDuration: Long,
    var snippetDuration: Long
) : BaseEntity()
