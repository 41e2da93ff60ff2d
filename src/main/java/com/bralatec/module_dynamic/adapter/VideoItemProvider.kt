/*
 * Binds video moments (DynamicType.MOMENT_VIDEO) to a video-thumbnail layout, which the
 * constructor type chooses. On bind it loads the moment's cover into the thumb view with a
 * placeholder. It then passes the same cover string to the owning DynamicAdapter through
 * setContentUrl. It reuses the layouts of SnippetItemProvider but reads its cover from
 * item.moment.
 */
package com.bralatec.module_dynamic.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.data.pojo.DynamicType
import com.bralatec.lib_base.extension.load
import com.bralatec.module_publish.R

/**
 * 视频item
 */

class VideoItemProvider(val type: Int = 0) : BaseItemProvider<CommonMomentWrapperEntity>() {

    override val itemViewType: Int
        get() = DynamicType.MOMENT_VIDEO.type
    override val layoutId: Int
        get() = if (type == DynamicAdapter.LIGHT_ITEM) {
            R.layout.dynamic_topic_recyler_item_moment_video
        } else {
            R.layout.dynamic_recyler_item_moment_video
        }

    override fun convert(helper: BaseViewHolder, item: CommonMomentWrapperEntity) {
        val dynamicAdapter = getAdapter() as DynamicAdapter
        // A missing moment or cover becomes "" here, so both load and setContentUrl receive an
        // empty string rather than null.
        val cover = item.moment?.cover ?: ""
        val imageView = helper.getView<ImageView>(R.id.thumb)
        if (imageView != null) {
            // CENTER_CROP fills the thumbnail and crops any overflow.
            imageView!!.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        imageView.load(cover, placeholder = com.bralatec.lib_common.R.mipmap.common_video_placeholder)
        dynamicAdapter.setContentUrl(cover)
    }
}
