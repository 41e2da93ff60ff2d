/*
 * Immutable holder of nullable cover URL, description, duration, name and size values.
 */
package com.bralatec.lib_base.data.pojo

data class BasicInfo(
    val coverUrl: String?,
    val description: String?,
    val duration: Int?,
    val name: String?,
    val size: Int?
)
