package com.bralatec.lib_common.share.bean

/**
 * What an H5 share link opens: content type, its id, and an optional second id.
 */
data class ShareH5DataModel(
    val type: String?,
    val id: String?,
    val otherId: String?
)
