/*
 * Normalized push target; the parsers put the payload's subjectId into id.
 */
package com.bralatec.lib_common.push

data class PushModel(
    val jumpPath:String ="",
    var id:String?="",
    val type:Int?=0,
    val url:String?="",
    val title:String?=""
)
