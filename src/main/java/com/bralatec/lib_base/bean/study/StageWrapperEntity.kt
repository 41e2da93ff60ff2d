/*
 * Wraps a string as a section list entry; isHeader just reports the isHead flag fixed at
 * construction, while isSelected can change later.
 */
package com.bralatec.lib_base.bean.study

import com.chad.library.adapter.base.entity.SectionEntity

data class StageWrapperEntity(val entity: String, val isHead: Boolean = false, var isSelected: Boolean = false) : SectionEntity {

    override val isHeader: Boolean
        get() {
            return isHead
        }
}
