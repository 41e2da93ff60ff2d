/*
 * Serializable comment record where userId defaults to an empty string and the other fields
 * default to null.
 */
package com.bralatec.lib_base.bean.study

import java.io.Serializable

data class CourseCommentEntity(
        var avatar: String? = null,
        var content: String? = null,
        var userId: String = "",
        var userName: String? = null
) : Serializable
