/*
 * Holds a video playback response with status fields, media data and a mutable video-info slot.
 */
package com.bralatec.lib_base.data.pojo

data class VideoURL(
    val code: Int?,
    val context: String?,
    val media: Media?,
    val message: String?,
    val requestId: String?,
    val version: Int?,
    val warning: String?,
    var videoInfo: VideoInfo?
)
