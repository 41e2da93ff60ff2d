/*
 * Wraps any object with an index as a section-list entry, and isHead marks header rows.
 */
package com.bralatec.lib_base.bean.study

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * 合集列表课程
 */
data class CollegeWrapperEntity(val obj : Any, val index : Int, val isHead : Boolean = false) : SectionEntity {

    override val isHeader: Boolean get() {
        return isHead
    }
}
