/*
 * Row for a multi-type list adapter: itemType picks one of the three TYPE constants, and obj
 * carries the row's data of any type.
 */
package com.bralatec.lib_base.bean.study

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TargetMultiItemEntity(override val itemType: Int, var typeIndex: Int = 0, var obj: Any? = null, var isSelected: Boolean = false) : MultiItemEntity {

    companion object {

        const val TYPE_TARGET_HEADER = 1
        const val TYPE_TARGET_COURSE = 2
        const val TYPE_TARGET_EMPTY = 3
    }
}
