/*
 * Holds an output's URL, type and sub-streams, all nullable.
 */
package com.bralatec.lib_base.data.pojo

data class DrmOutput(val subStreams: List<SubStream>?,
                     val type: String?,
                     val url: String?)
