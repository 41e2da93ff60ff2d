/*
 * Wraps either a course or a section header with title, subtitle and index as a SectionEntity,
 * whose isHeader simply reports the header flag.
 */
package com.bralatec.module_study.adapter

import com.chad.library.adapter.base.entity.SectionEntity
import com.bralatec.lib_base.bean.study.CourseEntity

data class CourseEntityWrapper(
    val courseEntity: CourseEntity?,
    val header: Boolean = false,
    val headerTitle: String? = null,
    val headerSubTitle: String? = null,
    val index: Int = 0
) : SectionEntity {

    override val isHeader: Boolean
        get() = header
}
