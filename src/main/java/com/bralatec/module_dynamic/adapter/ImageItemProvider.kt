/*
 * Binds image moments: the layout depends on the type given at construction, and when the moment
 * has media the nine-grid view is filled and the first media URI is handed to the owning
 * DynamicAdapter.
 */
package com.bralatec.module_dynamic.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.data.pojo.DynamicType
import com.bralatec.lib_common.widget.MomentAdapterView
import com.bralatec.module_publish.R

class ImageItemProvider(val type: Int = 0) : BaseItemProvider<CommonMomentWrapperEntity>() {

    override val itemViewType: Int
        get() = DynamicType.MOMENT_IMAGE.type

    override val layoutId: Int
        get() = if (type == DynamicAdapter.LIGHT_ITEM) R.layout.dynamic_topic_recyler_item_moment_image else R.layout.dynamic_recyler_item_moment_image

    override fun convert(helper: BaseViewHolder, item: CommonMomentWrapperEntity) {
        // The cast assumes this provider is only added to a DynamicAdapter.
        val adapter = getAdapter() as DynamicAdapter
        val nineView: MomentAdapterView = helper.getView(R.id.nine_view_image)
        if (!item.moment?.medium.isNullOrEmpty()) {
            nineView.setDataAndUpdate(item.moment, null)
            // Medium is non-empty here, so index 0 exists; a null uri is passed as an empty
            // string.
            adapter.setContentUrl(item.moment?.medium!![0].uri ?: "")
        }
    }
}
