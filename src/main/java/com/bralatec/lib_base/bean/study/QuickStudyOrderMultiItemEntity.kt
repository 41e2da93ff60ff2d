/*
 * One row for a multi-type list adapter: itemType picks the row kind, obj carries its data and
 * isSelected its selection.
 */
package com.bralatec.lib_base.bean.study

import com.chad.library.adapter.base.entity.MultiItemEntity

data class QuickStudyOrderMultiItemEntity(override val itemType: Int, var obj: Any? = null, var isSelected : Boolean = false) : MultiItemEntity {
    companion object {
        const val TYPE_TARGET_HEADER = 1
        const val TYPE_TARGET_COURSE = 2
        const val TYPE_TARGET_EMPTY = 3
    }
}
