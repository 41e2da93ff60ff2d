/*
 * Static placeholder item for the no-login view type. It inflates dynamic_top_nologin, and convert
 * binds nothing from the item, so each row looks identical.
 */
package com.bralatec.module_dynamic.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.module_dynamic.ui.DynamicFragment
import com.bralatec.module_publish.R

class NoLoginProvider : BaseItemProvider<CommonMomentWrapperEntity>() {
    override val itemViewType: Int get() {
        return DynamicFragment.STUB_DYNAMIC_TYPE_NO_LOGIN
    }

    override val layoutId: Int get() {
        return R.layout.dynamic_top_nologin;
    }

    override fun convert(helper: BaseViewHolder, item: CommonMomentWrapperEntity) {

    }
}
