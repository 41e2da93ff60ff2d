package com.bralatec.lib_base.common.notes2.api.media

import com.bralatec.lib_base.common.notes2.api.format.RTFormat
import java.io.Serializable

/**
 * A media item in the rich text: a local file, and its remote URL once uploaded.
 */
interface RTMedia : Serializable {

    fun getFilePath(format: RTFormat): String?

    fun getRemoteUrl(format: RTFormat): String?

    fun updateRemoteUrl(format: RTFormat, url: String)

    /**
     * The URL written to HTML: the remote URL when there is one, else the local file path.
     */
    fun getSource(): String? = getRemoteUrl(RTFormat.HTML).takeUnless { it.isNullOrEmpty() } ?: getFilePath(RTFormat.HTML)
}
