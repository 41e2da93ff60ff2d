/*
 * Holds a signature together with its start and expiry times, all required and non-null.
 */
package com.bralatec.lib_base.data.pojo

data class VodAuthorize(
    val expiredTime: Long,
    val signature: String,
    val startTime: Long
)
