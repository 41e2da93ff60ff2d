/*
 * Serializable image share payload: a required path, optional subject fields and a report flag.
 */
package com.bralatec.lib_base.bean.share

import java.io.Serializable

data class ShareImageEntity(
    var path: String,
    var subject: String? = null,
    var subjectId: String? = null,
    var showReport : Boolean = false
) : Serializable
