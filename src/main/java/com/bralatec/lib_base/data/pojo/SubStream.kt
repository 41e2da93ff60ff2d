/*
 * One sub-stream's dimensions, resolution name and type, each field nullable.
 */
package com.bralatec.lib_base.data.pojo

data class SubStream(
    val height: Int?,
    val resolutionName: String?,
    val type: String?,
    val width: Int?
)
