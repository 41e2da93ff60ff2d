/*
 * Binds collected entries into cards with a title and a cover image, passing the same placeholder
 * image for all three image slots the load helper takes. Every card after the first is spaced from
 * its neighbour by a left margin.
 */
package com.bralatec.module_video.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bralatec.lib_base.bean.dynamic.DynamicCollectEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.CommonDisplayUtils
import com.bralatec.lib_common.ui.viewholder.BindingViewHolder
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VideoRvItemDramaCollectionBinding

class ItemDramaCollectionAdapter :
    BaseQuickAdapter<DynamicCollectEntity, BindingViewHolder<VideoRvItemDramaCollectionBinding>>(
        R.layout.video_rv_item_drama_collection
    ) {

    override fun convert(
        holder: BindingViewHolder<VideoRvItemDramaCollectionBinding>,
        item: DynamicCollectEntity
    ) {
        // Items whose document or snippet is null show an empty title and the placeholder cover.
        val snippet = item.document?.snippet
        holder.setText(R.id.tvDramaName, snippet?.title ?: "")

        holder.getView<ImageView>(R.id.ivCover).load(
            snippet?.video?.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            true,
            true
        )
        // The cast assumes the item root sits in a parent that gives it margin layout params;
        // otherwise it throws ClassCastException.
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Position 0 gets no left margin and every later card gets 10dp; the else branch is needed
        // because a recycled holder keeps the margin set for its earlier position.
        if (holder.bindingAdapterPosition > 0) {
            layoutParams.leftMargin = CommonDisplayUtils.dp2px(context, 10f)
        } else {
            layoutParams.leftMargin = 0
        }
    }
}
