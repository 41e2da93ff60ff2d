package com.bralatec.lib_base.common.notes2.api.media

import com.bralatec.lib_base.common.notes2.api.format.RTFormat

/**
 * An image given by its local path (also its id) and, once uploaded, its remote URL. A size of 0
 * means unknown.
 */
class RTImageImpl(
    private val filePath: String?,
    private var remoteUrl: String?,
    private val width: Int,
    private val height: Int
) : RTImage {

    override fun getFilePath(format: RTFormat): String? = filePath

    override fun getRemoteUrl(format: RTFormat): String? = remoteUrl

    override fun updateRemoteUrl(format: RTFormat, url: String) {
        remoteUrl = url
    }

    override fun getWidth(): Int = width

    override fun getHeight(): Int = height
}
