/*
 * Plain mutable holder pairing a draft id with its uploaded flag.
 */
package com.bralatec.lib_base.common.notes2.db

/**
 * @Description  用于查询的上传状态
 */
class NoteDraftUploadStatus {
    var id: String = ""

    var uploaded: Boolean = false
}
