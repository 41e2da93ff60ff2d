/*
 * Wraps a single nullable, reassignable source video reference.
 */
package com.bralatec.lib_base.data.pojo

data class VideoInfo(
    var sourceVideo: SourceVideo?
)
