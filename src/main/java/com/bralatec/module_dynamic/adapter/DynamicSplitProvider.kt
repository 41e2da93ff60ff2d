/*
 * Separator row in the moment list, keyed by the split stub type and inflating a fixed layout;
 * convert binds nothing, so every split row looks the same.
 */
package com.bralatec.module_dynamic.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.module_dynamic.ui.DynamicFragment
import com.bralatec.module_publish.R

class DynamicSplitProvider : BaseItemProvider<CommonMomentWrapperEntity>() {

    override val itemViewType: Int
        get() = DynamicFragment.STUB_DYNAMIC_TYPE_DYNAMIC_SPLIT

    override val layoutId: Int
        get() = R.layout.dynamic_split

    override fun convert(helper: BaseViewHolder, item: CommonMomentWrapperEntity) {
    }
}
