/*
 * Maps plain-text moments (DynamicType.MOMENT_TEXT) to one of two text layouts. The constructor
 * type chooses between them. convert writes no views, so each row shows the layout as inflated.
 */
package com.bralatec.module_dynamic.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.data.pojo.DynamicType
import com.bralatec.module_publish.R

/**
 * 纯文本
 */
class TextItemProvider(val type: Int = 0) : BaseItemProvider<CommonMomentWrapperEntity>() {
    override val itemViewType: Int
        get() = DynamicType.MOMENT_TEXT.type
    /**
     * Only DynamicAdapter.LIGHT_ITEM selects the topic text layout.
     */
    override val layoutId: Int
        get() = if (type == DynamicAdapter.LIGHT_ITEM) {
            R.layout.dynamic_topic_recyler_item_moment_text
        } else {
            R.layout.dynamic_recyler_item_moment_text
        }


    override fun convert(helper: BaseViewHolder, item: CommonMomentWrapperEntity) {

    }

}
