package com.bralatec.lib_base.data.pojo

import java.io.Serializable

// 共用的视频实体，做个兼容处理，字段可能会没有
data class CommonVideoEntity(
    val contentType: String?,
    val cover: String?,
    val coverHeight: Int?,
    val coverWidth: Int?,
    val height: Int?,
    val width: Int?,
    val duration: Int?,
    val fileId: String?,
    val id: String?,
    val pSign: String?,
    val subtitle: Boolean?,
    val subtitleLines: List<SubtitleLine>?,

    var playUrl: String? = "",
    var token: String? = ""
) : Serializable
