/*
 * Wraps a language level for a sectioned adapter: isHead marks header rows and isSelected holds
 * the changeable selection state.
 */
package com.bralatec.lib_base.bean.settings

import com.chad.library.adapter.base.entity.SectionEntity
import com.bralatec.lib_base.bean.common.LanguageLevelEntity

data class LanguageLevelWrapperEntity(
    val entity : LanguageLevelEntity,
    val isHead: Boolean = false,
    var isSelected: Boolean = false
) : SectionEntity {
    override val isHeader: Boolean
        get() = isHead
}
