/*
 * Tags one conversation entry with TYPE_LEFT or TYPE_RIGHT as its item type, plus an untyped
 * payload and an index, for a multi-item list adapter.
 */
package com.bralatec.lib_base.bean.study

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SpeakConversationMultiItemEntity(override val itemType: Int, var `obj`:Any? = null, var index: Int = 0): MultiItemEntity {
    companion object {

        const val TYPE_LEFT = 0
        const val TYPE_RIGHT = 1
    }
}
