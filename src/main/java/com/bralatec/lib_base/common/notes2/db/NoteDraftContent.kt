/*
 * Plain mutable holder for a draft's id, abstract, update time and path.
 */
package com.bralatec.lib_base.common.notes2.db

/**
 * @Description  用于查询的内容描述
 */
class NoteDraftContent {
    var id: String = ""
    var abstractContent: String = ""
    var updatedAt: Long = -1L

    var draftPath: String? = null
}
