/*
 * Streaming data: an optional DRM output list plus an optional DRM token.
 */
package com.bralatec.lib_base.data.pojo

data class StreamingInfo(
    val drmOutput: List<DrmOutput>?,
    val drmToken: String?
)
