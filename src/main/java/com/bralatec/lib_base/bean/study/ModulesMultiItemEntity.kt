/*
 * Describes one row of a multi-type list: itemType picks the view type for a
 * BaseRecyclerViewAdapterHelper adapter, and obj and extra carry untyped payloads that binding
 * code must cast itself.
 */
package com.bralatec.lib_base.bean.study

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ModulesMultiItemEntity(
    override val itemType: Int, var typeIndex: Int = 0,
    var obj: Any? = null,
    var extra : Any? = null
) : MultiItemEntity{
    /**
     * Codes are spaced by ten, leaving gaps between them; a new code must differ from every
     * existing one, or two rows would share one view type.
     */
    companion object {
        const val TYPE_NONE = 0

        const val TYPE_GOLD_MEDAL = 10

        const val TYPE_WELFARE = 20

        const val TYPE_FAST_STUDY = 30

        const val TYPE_CLASSIFY = 40

        const val TYPE_NEWS = 45

        const val TYPE_SPEAK = 50

        const val TYPE_STUDY_PLAN_GUIDE = 60

        const val TYPE_MY_STUDY = 70

        const val TYPE_MY_TARGET_HEADER = 80

        const val TYPE_MY_TARGET_STAGE = 90

        const val TYPE_MY_TARGET_STAGE_EMPTY = 100

        const val TYPE_MY_TARGET_TAIL = 110

        const val TYPE_RECOMMEND = 120
        const val TYPE_RECOMMEND_HEADER = 130
        const val TYPE_RECOMMEND_COURSE = 140
        const val TYPE_RECOMMEND_TAIL = 150
    }
}
