/*
 * Binds snippet moments (DynamicType.SNIPPET) to a video-thumbnail layout, which this provider
 * shares with VideoItemProvider. The layout depends on the constructor type. On bind it crops the
 * snippet video's cover into the thumb view with a placeholder. It then reports the cover URL to
 * the owning DynamicAdapter through setContentUrl.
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
 * 片段
 */

class SnippetItemProvider(val type: Int = 0) : BaseItemProvider<CommonMomentWrapperEntity>() {

    override val itemViewType: Int
        get() = DynamicType.SNIPPET.type
    /**
     * Only type == DynamicAdapter.LIGHT_ITEM selects the topic layout; any other value selects the
     * regular one.
     */
    override val layoutId: Int
        get() = if (type == DynamicAdapter.LIGHT_ITEM) {
            R.layout.dynamic_topic_recyler_item_moment_video
        } else {
            R.layout.dynamic_recyler_item_moment_video
        }

    override fun convert(helper: BaseViewHolder, item: CommonMomentWrapperEntity) {
        // This provider must be registered on a DynamicAdapter, or this cast throws.
        val dynamicAdapter = getAdapter() as DynamicAdapter
        val imageView = helper.getView<ImageView>(R.id.thumb)
        // A null at any step of snippet, video or cover gives a null cover. load receives that
        // null, while setContentUrl receives "".
        val cover = item.snippet?.video?.cover
        if (imageView != null) {
            // CENTER_CROP fills the thumbnail and crops any overflow.
            imageView!!.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        imageView.load(cover, placeholder = com.bralatec.lib_common.R.mipmap.common_video_placeholder)
        dynamicAdapter.setContentUrl(cover ?: "")
    }
}
