/*
 * One block of a news details list: itemType picks header, image, text or tail, and obj and extra
 * hold untyped content.
 */
package com.bralatec.lib_base.bean.study

import com.chad.library.adapter.base.entity.MultiItemEntity

data class NewsDetailsItemEntity(
    override val itemType: Int,
    var obj: Any? = null,
    var extra : Any? = null
) : MultiItemEntity {

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_IMAGE = 2
        const val TYPE_TEXT = 3
        const val TYPE_TAIL = 4
    }
}
